/*
 * Gives one stateless class the job of many single-method interfaces, with four static instances
 * that hold no fields. It hands out a no-op loader, builds view models while ignoring the
 * requested class, ignores cache key updates, finds text direction from the first strong
 * character, casts request bodies, and resolves host names to address lists. resolveHost turns a
 * NullPointerException from the platform lookup into an UnknownHostException, then rethrows every
 * failure without declaring it.
 */
package net.welvavan;

import android.view.View;

import androidx.compose.ui.platform.s1_2;
import androidx.compose.ui.platform.v1_2;
import androidx.fragment.app.z0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.x0_2;

import bidi.DirectionDetector;
import bidi.DirectionHeuristic;
import bidi.DirectionHeuristics;

import cache.KeyUpdater;

import convert.BodyConverter;

import http.HostResolver;
import http.HttpRequestBody;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import lists.ListFactory;

import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.NoOpLoader;

import util.ArrayCollection;
import util.GroupRepository;

import app.viewmodel.CopiedCreationExtras;

public final class HostLookup
implements s1_2, x0_2, KeyUpdater, v1_2, BodyConverter, LoaderFactory, CoroutineContext.Key, DirectionDetector, HostResolver{
    
    public static
    final HostLookup hostInstance = new HostLookup();
    
    public static
    final HostLookup addressInstance = new HostLookup();
    
    public static
    final HostLookup directionInstance = new HostLookup();
    
    public static
    final HostLookup digestInstance = new HostLookup();
    
    HostLookup(){
        super();
    }

    /**
     * The view is ignored, so this builds the same empty instance as the no-argument constructor.
     */
    public HostLookup(View view) {
    }
    
    @Override
    public Loader build(LoaderRegistry registry) {
        return NoOpLoader.INSTANCE;
    }
    
    @Override
    public ViewModel b(Class modelClass) {
        // The model class argument plays no part in the result.
        return new z0_2(true);
    }
    
    /**
     * Nothing is written to the digest, so the key bytes and value add nothing to any hash.
     */
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {
    }
    
    // Returns 0 for right-to-left, 1 for left-to-right and 2 when no strong character decides.
    @Override
    public int detectDirection(CharSequence sequence, int length) {
        int limit = length + 0;
        int result = 2;

        // The loop ends as soon as result becomes 0 or 1. Neutral characters such as digits,
        // spaces and punctuation leave it at 2 and scanning goes on. Example: in "12 ab" the scan
        // passes '1', '2' and ' ' and stops at 'a' with 1.
        for(int i = 0; i < limit && result == 2; ++i) {
            byte direction = Character.getDirectionality(sequence.charAt(i));
            DirectionHeuristic heuristic = DirectionHeuristics.DEFAULT;
            // Directionality 0 (left-to-right) skips the checks and falls through to result = 1.
            if(direction != 0) {
                // 1 and 2 are right-to-left and Arabic right-to-left.
                if(direction == 1 || direction == 2) {
                    result = 0;
                    continue;
                }
                switch(direction) {
                // Left-to-right embedding and override only leave the switch, reaching result = 1.
                case 14:
                case 15:
                    break;
                // Right-to-left embedding and override count as right-to-left.
                case 16:
                case 17:
                    result = 0;
                    continue;
                default:
                    result = 2;
                    continue;
                }
            }

            result = 1;
        }

        return result;
    }
    
    @Override public ViewModel e(Class modelClass, CopiedCreationExtras extras){
        // The creation extras are ignored.
        return b(modelClass);
    }
    
    public
    List resolveHost(String hostname) {
        try {
            try {
                InetAddress[] addresses = InetAddress.getAllByName(hostname);

                // No addresses yields the shared GroupRepository.INSTANCE, one address yields a
                // singleton list, and several are copied into a new ArrayList.
                return addresses.length != 0?(addresses.length != 1)?new ArrayList(new ArrayCollection(addresses, false)):ListFactory.singleton(addresses[0]):GroupRepository.INSTANCE;
            } catch (NullPointerException e) {
                // The NullPointerException is kept as the cause so the original stack trace is not
                // lost.
                UnknownHostException unknownHost = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHost.initCause(e);
                throw unknownHost;
            }
        } catch (Throwable thrown) {
            // Any throwable, including the UnknownHostException above, escapes unchanged.
            // sneakyThrow never returns, so this throw only completes the method's control flow.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public Object convert(Object value) {
        // The same object comes back. A value of any other type throws ClassCastException.
        return (HttpRequestBody)value;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
}
