package unnamed;

import jmjou.d;

import rmqfk.lupsq;

import wlgrx.zihjx_2;

/**
 * Stand-in for the PhonePe intent SDK's configuration refresh request (the SDK is not served). With
 * no PhonePe service to ask, it refreshes nothing.
 */
public class SyncConfigRequest implements d {

    public void execute(lupsq first, zihjx_2 second, SyncCallback callback) {
    }
}
