package ads.mediation.impl.sdk.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renbezo.mediation.core.runtime.SdkContext;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestTest {

    @Test
    public void timeoutAndRetryDelayComeFromTheirSettings() {
        SdkContext context = new SdkContext(RuntimeEnvironment.getApplication());
        JsonRequest<Object> request = JsonRequest.newBuilder2(context).buildJsonRequest();
        assertEquals(30000, request.getTimeoutMillis());
        assertEquals(2000, request.getRetryDelayMillis());
        assertEquals(5000, JsonRequest.newBuilder2(context).setTimeout(5000).buildJsonRequest().getTimeoutMillis());
    }
}
