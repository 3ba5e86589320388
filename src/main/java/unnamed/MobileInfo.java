/*
 * Immutable holder for a mobile number, built only through its nested builder, that serialises
 * itself to a JsonResponse with the number under the "mobile" key.
 */
package unnamed;

import org.json.JSONException;

public class MobileInfo {

    private final String mobileNumber;

    private MobileInfo(MobileInfoBuilder builder) {
        this.mobileNumber = builder.mobileNumber;
    }


    JsonResponse toJson() {
        JsonResponse data = new JsonResponse();
        try {
            data.put("mobile", mobileNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static class MobileInfoBuilder {

        private String mobileNumber;

        public MobileInfo build() {
            return new MobileInfo(this);
        }

        public MobileInfoBuilder withMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

    }
}
