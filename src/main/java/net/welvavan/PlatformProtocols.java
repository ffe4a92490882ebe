/*
 * Gathers stateless platform defaults behind several interfaces: NaN alpha and a default color, a
 * no-op reset, a view model factory, and a converter that buffers a response body fully in memory.
 * Static helpers detect a Dalvik VM from the java.vm.name property and build ALPN protocol lists,
 * as names or as length-prefixed bytes. It holds five shared instances, none with fields, plus two
 * a0_2 values built with 0 and 1.
 */
package net.welvavan;

import android.animation.ValueAnimator;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.x0_2;

import bytes.DataBuffer;

import color.ColorDefaults;

import convert.BodyConverter;

import http.BufferedResponseBody;
import http.ContentType;
import http.HttpBody;
import http.HttpProtocol;
import http.PlatformSupport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.a0_2;

import model.DefaultViewModel;

import style.BaseStyle;

import text.ForegroundSpec;

import util.CollectionSizes;
import util.DelayHelper;

import app.viewmodel.CopiedCreationExtras;

public final class PlatformProtocols implements ForegroundSpec, 
BodyConverter, x0_2, CoroutineContext.Key, BaseStyle,
PlatformSupport{
    
    public static final PlatformProtocols androidInstance = new PlatformProtocols();
    
    public static final PlatformProtocols jvmInstance = new PlatformProtocols();
    
    public static final a0_2 mainDispatcher = new a0_2(0);
    
    public static final a0_2 ioDispatcher = new a0_2(1);
    
    public static final PlatformProtocols desktopInstance = new PlatformProtocols();
    
    public static final PlatformProtocols nativeInstance = new PlatformProtocols();
    
    public static final PlatformProtocols fallbackInstance = new PlatformProtocols();
    
    public PlatformProtocols() {
        super();
    }

    /**
     * The context is ignored.
     */
    public PlatformProtocols(Context context) {
    }
    
    @Override
    public float getAlpha() {
        // NaN is unequal to every value, itself included, so callers must test it with
        // Float.isNaN.
        return Float.NaN;
    }

    @Override
    public long getColor() {
        int stable = ColorDefaults.stable;
        return ColorDefaults.DEFAULT_COLOR;
    }

    @Override
    public void reset() {
    }
    
    
    @Override
    public ViewModel b(Class modelClass) {
        return new DefaultViewModel();
    }
    
    public static
    boolean isDalvik(){
        String name = System.getProperty("java.vm.name");
        boolean dalvik = DelayHelper.areEqual("Dalvik", name);
        return dalvik;
    }
    
    @Override public ViewModel e(Class modelClass, CopiedCreationExtras extras){
        // The creation extras are ignored; the result comes from b.
        return b(modelClass);
    }
    
    // Names of all given protocols except HTTP/1.0, as used for ALPN.
    public static
    ArrayList toAlpnNames(List protocols) {

        ArrayList list = new ArrayList();
        Iterator it = protocols.iterator();
        // The first pass filters HTTP/1.0 out by identity. Every element must be an HttpProtocol,
        // or the cast throws ClassCastException.
        for(; it.hasNext(); ) {
            Object obj = it.next();

            if((HttpProtocol)obj != HttpProtocol.HTTP_1_0) list.add(obj);
        }

        // The second pass maps each remaining protocol to its protocolName. Example: [HTTP_1_0,
        // HTTP_1_1, HTTP_2] gives the names of the last two, and an empty input gives an empty
        // list.
        ArrayList names = new ArrayList(CollectionSizes.sizeOrDefault(list));
        Iterator nameit = list.iterator();
        while (nameit.hasNext()) {
            Object next = nameit.next();
            HttpProtocol protocol = (HttpProtocol)next;
            names.add(protocol.protocolName);
        }
        return names;
    }
    
    // Each protocol name is written as a length byte followed by its UTF-8 text.
    public static
    byte[] toAlpnBytes(List protocols){
        DataBuffer sink = new DataBuffer();
        Iterator protocolit = toAlpnNames(protocols).iterator();
        while (protocolit.hasNext()) {
            Object elem = protocolit.next();
            String element = (String)elem;
            // Example: a name such as "h2" is written as 2 followed by the bytes for 'h' and '2'.
            sink.writeByte(element.length());
            sink.writeUtf8((String)element);
        }
        // Reading exactly size bytes drains the buffer into the returned array.
        return sink.readByteArray(sink.size);
    }
    
    

    // Reads the whole body into memory and always closes the original body.
    @Override
    public Object convert(Object value) {
        HttpBody body = (HttpBody)value;
        try {
            DataBuffer bodySink = new DataBuffer();

            // Content type and length are read only after the source is drained and before the
            // finally closes it. If readAll fails, the body is still closed and the exception
            // propagates.
            body.source().readAll(bodySink);

            ContentType contentType = body.contentType();
            long contentLength = body.contentLength();
            return new BufferedResponseBody(contentType, contentLength, bodySink);
        } finally {
            body.close();
        }
    }

    public PlatformProtocols(int[] states, ValueAnimator animator) {
    }
}
