/*
 * Turns request objects into JSON bodies and response bodies back into objects with one Gson
 * instance, defaulting to UTF-8.
 */
package j2w.team.modules.http.converter;

import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Description: 默认转换器,请求体和返回结果都用Gson转换JSON<br/>
 */
public class GsonConverter {

    protected Gson gson;

    protected Charset charset;

    protected MediaType mediaType;

    public GsonConverter() {
        this(new Gson(), Charset.forName("UTF-8"));
    }

    public GsonConverter(Gson gson, Charset charset) {
        this.gson = gson;
        this.charset = charset;
        // The charset is also written into the JSON content type, for example application/json;
        // charset=UTF-8.
        this.mediaType = MediaType.parse("application/json; charset=" + charset.name());
    }

    public RequestBody toBody(Object value, Type type) {
        return RequestBody.create(mediaType, gson.toJson(value, type));
    }

    public Object fromBody(ResponseBody body, Type type) throws IOException {
        // A charset named in the response Content-Type wins; without one, the converter's own
        // charset is used.
        Charset responseCharset = body.contentType() != null ? body.contentType().charset(charset) : charset;
        Reader reader = new InputStreamReader(body.byteStream(), responseCharset);
        try {
            return gson.fromJson(reader, type);
        } finally {
            // Closing the reader also closes the body stream, so the connection is released even
            // when parsing throws.
            reader.close();
        }
    }
}
