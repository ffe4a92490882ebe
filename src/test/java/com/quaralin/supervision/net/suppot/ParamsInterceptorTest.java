/*
 * Checks that ParamsInterceptor passes request bodies on byte for byte. The helper puts a second
 * interceptor after it that records the request and answers with a canned 200 JSON response, so no
 * network is used. The recorded body is then written into an okio Buffer and read back.
 */
package com.quaralin.supervision.net.suppot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;

/** The bodies the app's interceptor hands on: what reaches the network is what the caller gave. */
@RunWith(RobolectricTestRunner.class)
public class ParamsInterceptorTest {
    private static final MediaType JSON = MediaType.get("application/json");

    /** Sends a POST through the interceptor and returns the bytes of the body it hands on. */
    private static byte[] sent(RequestBody body) throws Exception {
        // A one-element array lets the lambda store the request, because a lambda may only capture
        // effectively final locals.
        Request[] seen = new Request[1];
        // OkHttp runs application interceptors in the order added, so the recorder sees the
        // request after ParamsInterceptor has run and ends the chain there.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ParamsInterceptor()).addInterceptor(chain -> {
            seen[0] = chain.request();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{}", JSON)).build();
        }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/api").post(body).build()).execute().close();
        Buffer out = new Buffer();
        seen[0].body().writeTo(out);
        return out.readByteArray();
    }

    @Test
    public void multipartPartsOfEveryTypeAreSent() throws Exception {
        byte[] pdf = {'%', 'P', 'D', 'F', 1, 2};
        // ISO-8859-1 maps each byte to one char, so the binary PDF bytes survive decoding.
        String sent = new String(sent(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("taskId", "11")
                .addFormDataPart("file", "a.pdf", RequestBody.create(pdf, MediaType.get("application/pdf"))).build()), "ISO-8859-1");
        // split gives one more piece than there are separators: the text field and the file part
        // leave 3 pieces, hence 2.
        assertEquals(sent, 2, sent.split("Content-Disposition").length - 1);
    }

    @Test
    public void rawAndStreamedBodiesAreSentUnchanged() throws Exception {
        // 0xff and 0xfe never occur in UTF-8, so any text re-encoding of the body would change
        // these bytes.
        byte[] raw = {(byte) 0xff, (byte) 0xfe, 0, (byte) 0x80};
        assertArrayEquals(raw, sent(RequestBody.create(raw, MediaType.get("application/octet-stream"))));
        // contentLength is not overridden and so stays at the default -1, the unknown-length case.
        RequestBody streamed = new RequestBody() { // no length known
            public MediaType contentType() { return JSON; }
            public void writeTo(BufferedSink sink) throws java.io.IOException { sink.writeUtf8("{\"a\":1}"); }
        };
        assertEquals("{\"a\":1}", new String(sent(streamed), "UTF-8"));
    }
}
