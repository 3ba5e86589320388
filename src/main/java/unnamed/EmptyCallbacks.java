/*
 * Success, failure and cancel callbacks, all with empty bodies that do nothing.
 */
package unnamed;

public class EmptyCallbacks {
    public void onSuccess(){

    }

    public void onFailure(){

    }

    public void onCancel(){

    }
}
