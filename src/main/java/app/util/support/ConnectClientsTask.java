/*
 * Null-tolerant emptiness checks for lists: null and size zero both count as empty.
 */
package app.util.support;

import java.util.List;

public class ConnectClientsTask {

    public static boolean isEmpty(List<?> list){
        return (null == list || list.size() == 0) ;
    }

    public static boolean isNotEmpty(List<?> list){
        return !isEmpty(list);
    }


}
