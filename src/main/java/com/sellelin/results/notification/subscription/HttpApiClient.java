/*
 * Runs the app's blocking HTTP calls through one enum-singleton client whose connection manager is
 * thread-safe and whose pool-wait, connect and read timeouts are all 20 seconds. Each public
 * method builds a request and hands it to executeRequest, which turns status codes into exceptions
 * and returns the body stream. The method then reads that stream with the shared Jackson mapper or
 * into a string, and closes it in finally. Transport failures and 502–505 surface as
 * ApiRequestException; other statuses, missing bodies and parse or read errors surface as
 * ApiResponseException. Only deleteForm lets NoContentException through, while elsewhere a 204
 * becomes ApiResponseException.
 */
package com.sellelin.results.notification.subscription;

import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.sellelin.results.net.error.ApiRequestException;
import com.sellelin.results.net.error.ApiResponseException;
import com.sellelin.results.net.error.NoContentException;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public enum HttpApiClient {
    INSTANCE;

    /**
     * 20000 ms, applied to waiting for a pooled connection, connecting, and each socket read.
     */
    public static final int TIMEOUT_MS = 20 * 1000;

    private ObjectMapper mapper = new ObjectMapper();
    {
        // Unknown JSON properties are ignored and annotations on target classes are disabled, so
        // fields bind by plain property names only.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(MapperFeature.USE_ANNOTATIONS, false);
    }

    private HashMap<Class<?>, JavaType> typeCache;
    private DefaultHttpClient httpClient;

    HttpApiClient() {
        typeCache = new HashMap<Class<?>, JavaType>();
        BasicHttpParams params = new BasicHttpParams();
        ConnManagerParams.setTimeout(params, TIMEOUT_MS);
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", createTrustedSocketFactory(), 443));
        // The thread-safe manager lets the one shared client serve requests from several threads
        // at once.
        ClientConnectionManager cxManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        httpClient = new DefaultHttpClient(cxManager, params);
    }

    /**
     * Executes the given request synchronously.
     * @param request The request to execute
     * @return In the case of a HTTP 200 response the HTTP entity is retrieved and its content
     * returned to the caller, otherwise the content extraction fails and an exception is thrown.
     * @throws ApiRequestException If the HTTP request could not be executed.
     * @throws NoContentException If the server answers with HTTP 204.
     * @throws ApiResponseException If the request fails or an invalid response is returned.
     */
    private InputStream executeRequest(HttpUriRequest request)
            throws ApiRequestException, NoContentException, ApiResponseException {
        HttpResponse response;

        try {
            // Any exception from execute, a timeout included, is replaced by ApiRequestException
            // and its cause is dropped.
            response = httpClient.execute(request);
        } catch (Exception e) {
            throw new ApiRequestException();
        }

        int respCode = response.getStatusLine().getStatusCode();
        
        Log.e("STATUS CODE", "" + respCode);

        // Checked before the entity because a 204 normally has no body and would otherwise end as
        // ApiResponseException.
        if (respCode == HttpStatus.SC_NO_CONTENT) {
            throw new NoContentException();
        }

        HttpEntity entity = response.getEntity();
        if (entity == null) {
            throw new ApiResponseException();
        }
        // Only 502 to 505 count as request failures, and only when a body came back. A 503 with a
        // body gives ApiRequestException, while 500, 404 or 301 fall to the branch below.
        if (respCode >= HttpStatus.SC_BAD_GATEWAY && respCode <= HttpStatus.SC_HTTP_VERSION_NOT_SUPPORTED) {
            consumeQuietly(entity);
            throw new ApiRequestException();
        }
        if (respCode != HttpStatus.SC_OK) {
            consumeQuietly(entity);
            throw new ApiResponseException();
        }
        InputStream input;
        try {
            // The caller owns the returned stream and must close it; every public method does so
            // in finally through closeQuietly.
            input = entity.getContent();
        } catch (Exception e) {
            throw new ApiRequestException();
        }
        return input;
    }

    private HttpPost createJsonPost(String url, String doc) throws UnsupportedEncodingException {
        HttpPost post = new HttpPost(url);
        // A null doc yields a POST with no body.
        if (doc != null) {
            StringEntity entity = new StringEntity(doc, "UTF-8");
            entity.setContentType("application/json");
            post.setEntity(entity);
        }
        return post;
    }

    /**
     * Returns the library's default SSL socket factory, or null after logging if obtaining it
     * throws.
     */
    private SSLSocketFactory createTrustedSocketFactory() {
        SSLSocketFactory factory = null;
		try {
		    factory = SSLSocketFactory.getSocketFactory();
		} catch (Exception e) {
			Log.e("HTTPS error", "Error during HTTPS TrustManager initialization");
		}
		
		return factory;
    }
    
    /**
     * Null is ignored and close errors are printed rather than rethrown, so a close in a finally
     * block never replaces the method's result or its exception.
     */
    private void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void consumeQuietly(HttpEntity entity) {
        try {
            entity.consumeContent();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private HttpGet createGet(String url) {
        HttpGet get = new HttpGet(url);
        get.addHeader("Accept", "application/json");
        return get;
    }
    
    private HttpPost createFormPost(String url, List<NameValuePair> params, String authheader)
            throws UnsupportedEncodingException {
        HttpPost post = new HttpPost(url);
        // With null params the POST has neither a body nor an Authorization header.
        if (params != null) {
        	post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
        	post.addHeader("Authorization", authheader);
        }

        return post;
    }
    
    private DeleteRequest createDeleteRequest(String url, List<NameValuePair> params, String authheader)
            throws UnsupportedEncodingException {
        DeleteRequest del = new DeleteRequest(this, url);
        del.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
        // The Content-Type is set explicitly with the UTF-8 charset for the form body sent on the
        // DELETE.
        del.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        del.addHeader("Authorization", authheader);
        return del;
    }

    public <T> T getObject(String url, Class<T> clazz) throws ApiRequestException, ApiResponseException {
        InputStream in = null;
        try {
            HttpGet get = createGet(url);
            in = executeRequest(get);
            // A 204 from executeRequest, malformed JSON or a read error all fall to the generic
            // catch and become ApiResponseException.
            return mapper.readValue(in, clazz);
        } catch (ApiRequestException e) {
            // Both known exceptions are rethrown unchanged so the generic catch below does not
            // rewrap them; the same pattern repeats in every public method.
            throw e;
        } catch (ApiResponseException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiResponseException();
        } finally {
            closeQuietly(in);
        }
    }

    public <T> T postObject(String url, JSONObject params, Class<T> clazz)
            throws ApiRequestException, ApiResponseException {
        InputStream in = null;
        try {
            // A null params throws here, and the throw surfaces as ApiResponseException.
            HttpPost post = createJsonPost(url, params.toString());
            in = executeRequest(post);
            return mapper.readValue(in, clazz);
        } catch (ApiRequestException e) {
            throw e;
        } catch (ApiResponseException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiResponseException();
        } finally {
            closeQuietly(in);
        }
    }
    
    public String getString(String url) throws ApiRequestException, ApiResponseException {
        InputStream in = null;
        try {
            HttpGet get = createGet(url);
            in = executeRequest(get);
            // readLine strips line endings and lines are joined with nothing between them, so a
            // body of lines a and b returns "ab".
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (ApiRequestException e) {
            throw e;
        } catch (ApiResponseException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiResponseException();
        } finally {
            closeQuietly(in);
        }
    }
    
    public String postForm(String url, List<NameValuePair> formparams, String authheader)
            throws ApiRequestException, ApiResponseException {
        InputStream in = null;
        try {
            HttpPost post = createFormPost(url, formparams, authheader);
            in = executeRequest(post);
            // Same joining as getString: line breaks in the body are dropped.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (ApiRequestException e) {
            throw e;
        } catch (ApiResponseException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiResponseException();
        } finally {
            closeQuietly(in);
        }
    }
    
    /**
     * Declares and rethrows NoContentException, so a caller can tell a 204 reply apart from other
     * failures.
     */
    public String deleteForm(String url, List<NameValuePair> formparams, String authheader)
            throws ApiRequestException, NoContentException, ApiResponseException {
        InputStream in = null;
        try {
            DeleteRequest delete = createDeleteRequest(url, formparams, authheader);
            in = executeRequest(delete);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Unlike getString and postForm, each line keeps a trailing newline, so lines a
                // and b return "a\nb\n".
                sb.append(line + "\n");
            }
            return sb.toString();
        } catch (ApiRequestException e) {
            throw e;
        } catch (NoContentException e) {
            throw e;
        } catch (ApiResponseException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiResponseException();
        } finally {
            closeQuietly(in);
        }
    }
    
    public <T> List<T> getList(String url, Class<T> clazz) throws ApiRequestException, ApiResponseException {
        InputStream in = null;
        try {
            HttpGet get = createGet(url);
            in = executeRequest(get);
            // Builds the List-of-clazz type so Jackson creates clazz elements rather than generic
            // maps; a body that is not a JSON array ends as ApiResponseException.
            JavaType type = mapper.getTypeFactory().constructParametricType(List.class, clazz);
            return mapper.readValue(in, type);
        } catch (ApiRequestException e) {
            throw e;
        } catch (ApiResponseException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiResponseException();
        } finally {
            closeQuietly(in);
        }
    }

    public <T> List<T> postList(String url, JSONObject params, Class<T> clazz)
            throws ApiRequestException, ApiResponseException {
        InputStream in = null;
        try {
            HttpPost post = createJsonPost(url, params.toString());
            in = executeRequest(post);
            // Same list typing as getList, with the request sent as a JSON POST.
            JavaType type = mapper.getTypeFactory().constructParametricType(List.class, clazz);
            return mapper.readValue(in, type);
        } catch (ApiRequestException e) {
            throw e;
        } catch (ApiResponseException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiResponseException();
        } finally {
            closeQuietly(in);
        }
    }
}
