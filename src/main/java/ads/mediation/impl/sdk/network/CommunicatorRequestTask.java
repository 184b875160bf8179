/*
 * Runs one network request through the SDK communicator as a task and reports each outcome to the
 * SDK tracker, keyed by the task id and the request's endpoint.
 */
package ads.mediation.impl.sdk.network;

import renbezo.mediation.core.runtime.SdkContext;
import adsdk.impl.core.sdk.tasks.BaseTask;
import adsdk.impl.core.sdk.tasks.ResponseCallback;

import org.json.JSONObject;

/**
 * Task that sends a communicator request and reports its result
 */
public class CommunicatorRequestTask extends BaseTask {

  public final String taskId;
  public final HttpRequest2<JSONObject> request;

  public CommunicatorRequestTask(String taskId, HttpRequest2<JSONObject> request, SdkContext sdk) {
    super("CommunicatorRequestTask:" + taskId, sdk);
    this.taskId = taskId;
    this.request = request;
  }

  @Override
  public void run() {
    // Each callback reports the task id and the endpoint as read when the callback fires, so an
    // endpoint changed after run is what gets reported; failure adds the error message and false,
    // and success adds the response and true.
    sdk.getCommunicator().execute(new ResponseCallback<JSONObject>(request, sdk, isDebugEnabled()) {
      @Override
      public void onFailure(int statusCode, String errorMessage) {
        sdk.getTracker().reportResult(CommunicatorRequestTask.this.taskId,
            CommunicatorRequestTask.this.request.getEndpoint(), statusCode, null, errorMessage, false);
      }

      @Override
      public void onSuccess(JSONObject response, int statusCode) {
        sdk.getTracker().reportResult(CommunicatorRequestTask.this.taskId,
            CommunicatorRequestTask.this.request.getEndpoint(), statusCode, response, null, true);
      }
    });
  }
}
