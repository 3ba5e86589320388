package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

import com.raltalio.onlinepan.ServerRule;

/** The app's HttpPoster reaches the server stand-in through the onlinepan.server setting. */
public class HttpPosterStandInTest {

    @Test
    public void acknowledgementStatusComesFromTheStandIn() throws Exception {
        ServerRule.start();
        JsonResponse reply = new JsonResponse(HttpPoster.post("https://www.portal.example/mobappConnect/AckNoStatus",
                List.of(new BasicNameValuePair("ackNo", "881010000000102"))));
        assertEquals("success", reply.getString("paymentStatus"));
        assertEquals("BCDPV2345G", reply.getString("pan_no_out"));
    }
}
