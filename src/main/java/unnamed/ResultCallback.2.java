package unnamed;

/**
 * Reports either a plain message or a numeric status code with its text.
 */
public interface ResultCallback
{
    void onMessage(String result);

    void onStatus(int statusCode, String status);
}
