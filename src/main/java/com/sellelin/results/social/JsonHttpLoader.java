/*
 * Fetches a URL with an HTTP GET, parses the whole body as one JSON object and returns it, or
 * throws when the body has an error key or any step fails.
 */
package com.sellelin.results.social;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

class JsonHttpLoader {
	final VkontakteSocial owner;

	JsonHttpLoader(final VkontakteSocial vkontakteSocial) {
		super();
		this.owner = vkontakteSocial;
	}

	public JSONObject getJson(String url) {

		try {
			HttpGet get = new HttpGet(url);
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				HttpResponse response = client.execute(get);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				String line;

				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}

				// Make JSON object
				JSONObject jsonObject = new JSONObject(builder.toString());

				if (jsonObject.has("error")) { // Has error
					throw new Exception(VkontakteSocial.class.getName() + " Exception during request: " + url + " exception: " + jsonObject.get("error"));
				} else {
					return jsonObject;
				}
			} finally {
				// A new client is made for each call, so its connection manager is shut down here
				// on both the success path and the error path.
				client.getConnectionManager().shutdown();
			}

		} catch (Throwable e) {
			// Any Throwable, checked ones included, reaches the caller unchanged and unwrapped;
			// the throw keyword only satisfies the compiler's need for a return or a throw.
			throw JsonHttpLoader.<RuntimeException>sneakyThrow(e);
		}
	}

	// Rethrows any exception to the caller without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased, so at run time this throws the original object and never a
		// ClassCastException.
		throw (T) thrown;
	}
}
