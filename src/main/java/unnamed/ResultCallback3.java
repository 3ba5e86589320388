/*
 * Receives a result message, and separately a numeric status with its text.
 */
package unnamed;

public interface ResultCallback3
{
    void onMessage(String result);

    void onStatus(int statusCode, String status);
}
