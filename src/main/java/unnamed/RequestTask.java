/*
 * Runs one request through a RequestExecutor off the UI thread. It then reports the built result
 * to an optional listener on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Map;

public class RequestTask extends AsyncTask<Void, Void, RequestExecutor.RequestResult> {
    public final RequestExecutor repository;
    public final String url;
    public final boolean forceRefresh;
    public final boolean skipCache;
    public final Map params;
    public final String payload;
    public final ResultCallback3 listener;

    public RequestTask(RequestExecutor repository, String url, boolean forceRefresh, boolean skipCache, Map params, String payload, ResultCallback3 listener) {
        this.repository = repository;
        this.url = url;
        this.forceRefresh = forceRefresh;
        this.skipCache = skipCache;
        this.params = params;
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public RequestExecutor.RequestResult doInBackground(Void... voids) {
        // Calls execute with the stored arguments, false as the fourth flag and the executor's own
        // config. build() must not return null, because onPostExecute reads the result's fields
        // directly.
        return repository.execute(url, forceRefresh, skipCache, false, params, payload, repository.config).build();
    }

    @Override
    public void onPostExecute(RequestExecutor.RequestResult result) {
        // A null listener drops the result. Success passes only the body, and failure passes the
        // code and the body.
        if (listener != null) {
            if (result.success) {
                listener.onMessage(result.body);
            } else {
                listener.onStatus(result.code, result.body);
            }
        }
    }
}
