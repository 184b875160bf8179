/*
 * Despite its name, declares two request-issuing calls, reading and saving interest labels, both
 * returning void.
 */
package app.feed.view;

import com.sky.sea.net.request.GetMyInterestLabelRequest;
import com.sky.sea.net.request.SaveMyInterestLabelRequest;

public interface InterestLabelView {

    void getMyInterestLabel(GetMyInterestLabelRequest request);


    void  saveMyInterestLabel(SaveMyInterestLabelRequest request);







}
