/*
 * Keeps three untyped slots (context, attributes and cache) whose contents depend on the
 * constructor, and implements several callback interfaces over them. Built with a TypedArray (type
 * 2), it reads styled attributes and resolves resource ids through the Context. Built from a type
 * code other than 4 (as getInstance does), it opens marked streams registered by path or URI and
 * recycles byte arrays in a size-indexed pool. Built for type 12, it reads image headers and
 * bitmaps from one buffered stream that is reset before each read. The type field selects branches
 * in handleSuccess, onFailure and toString.
 */
package app.media;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.app.l0_2;
import androidx.appcompat.widget.a0_2;
import androidx.appcompat.widget.o0_2;

import app.net.adapter.CallWrapper;
import app.net.adapter.ExecutorCall;
import app.net.adapter.RemoteCall;

import async.CancellableFuture;

import bitmap.BitmapResources;
import bitmap.BufferedImageStream;
import bitmap.ImageSource;

import camera.CanceledException;
import camera.CaptureException;

import capture.CaptureRequest;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.n_2;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;

import compat.CompatResources;

import concurrent.CompleterResolver;
import concurrent.FutureCompleter;
import concurrent.ResultFuture;

import content.ContentInfo;

import download.Logger;

import drawables.AnimatedDrawable;

import fonts.FontResources;

import futures.ResultCallback;

import headers.HeaderParsers;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import listeners.SessionCallback;

import options.DecodeOptions;

import picker.DateWheels;

import pools.ArrayStore;
import pools.BitmapStore;

import resource.ResourceHandle;

import session.CaptureSession;
import session.SessionController;

import solver.Row;
import solver.Variable;

import streams.MarkableStream;

import support.HandlerFuture;
import support.ListenerExecutor;
import support.Utilities;

import transcode.Transcoder;

import wheel.ItemSelectedListener;

public final class ResourceHolder implements ResultCallback, CompleterResolver, ContentInfo, ItemSelectedListener, ImageSource, Transcoder, CallWrapper {
	/**
	 * Created lazily by getInstance; being volatile lets the double-checked locking there publish
	 * a fully built object to other threads.
	 */
	public static volatile ResourceHolder instance;
	public static ResourceHolder secondaryInstance;
	/**
	 * Set to 1, 2, 8 or 12 by the typed constructors, or taken from the caller in the others.
	 */
	public final int type;
	public Object context;
	public final Object attributes;
	/**
	 * Not final, because getFont fills it lazily with a TypedValue when it is still null.
	 */
	public Object cache;

	public ResourceHolder(Object cache, Object context, Object attributes, int type) {
		this.type = type;
		this.cache = cache;
		this.context = context;
		this.attributes = attributes;
	}

	/**
	 * Stores the same slots as the first constructor in another argument order; marker is not
	 * stored and only gives this signature its own shape.
	 */
	public ResourceHolder(Object context, Object attributes, Object cache, int type, int marker) {
		this.type = type;
		this.context = context;
		this.attributes = attributes;
		this.cache = cache;
	}

	/**
	 * getInstance calls this with type 0; openUriStream, openFileStream, byteArrayPool and
	 * getBytes cast these slots, so they need a type other than 4.
	 */
	public ResourceHolder(int type) {
		this.type = type;
		// type 4 holds two lists, every other type holds the stream cache and its buffer pool
		if (type != 4) {
			context = new HashSet<>();
			attributes = new ConcurrentHashMap<>();
			cache = new BufferPool();
			return;
		}
		attributes = new ArrayList<>();
		cache = new ArrayList<>();
	}

	public ResourceHolder(Row first, Row second) {
		type = 8;
		cache = first;
		attributes = second;
	}

	/**
	 * Every TypedArray accessor below casts attributes, so it needs an instance built here; call
	 * recycle when reading is finished.
	 */
	public ResourceHolder(Context context, TypedArray a) {
		type = 2;
		this.context = context;
		attributes = a;
	}

	public ResourceHolder(Context context, LocationManager locationManager) {
		type = 1;
		cache = new l0_2();
		this.context = context;
		attributes = locationManager;
	}

	/**
	 * The stream and array pool are combined into the context object, and the parser list is kept
	 * in cache for getImageType and getImageOrientation.
	 */
	public ResourceHolder(ArrayStore arrayPool, MarkableStream stream, List parsers) {
		type = 12;
		com.bumptech.glide.d_2.t(arrayPool);
		attributes = arrayPool;
		com.bumptech.glide.d_2.t(parsers);
		cache = parsers;
		context = new n_2(stream, arrayPool);
	}

	/**
	 * Resolves the attributes from set and defStyleAttr with no default style resource (0), and
	 * wraps the result as a type 2 holder.
	 */
	public static ResourceHolder obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
		return new ResourceHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
	}

	/**
	 * The unsynchronised read is the fast path; the second check inside the lock stops two threads
	 * that both passed the first check from each building a pool.
	 */
	public static ResourceHolder getInstance() {
		if (instance == null) {
			synchronized (ResourceHolder.class) {
				if (instance == null) {
					instance = new ResourceHolder(0);
				}
			}
		}
		return instance;
	}

	public final CharSequence getText(int index) {
		return ((TypedArray) attributes).getText(index);
	}

	public final boolean hasValue(int index) {
		return ((TypedArray) attributes).hasValue(index);
	}

	/**
	 * Handles a compression failure for the item at index by clearing its compressed flag and
	 * paths. The callback receives the whole list only when index is the last position; -1 does
	 * nothing.
	 */
	public final void onError(int index) {
		Logger.log("onError");
		if (index != -1) {
			LocalMedia media = (LocalMedia) ((ArrayList) context).get(index);
			media.setCompressed(false);
			media.setCompressPath(null);
			media.setSandboxPath(null);
			if (index == ((ArrayList) context).size() - 1)
				((OnCallbackListener) attributes).onCall((ArrayList) context);
		}
	}

	public final void handleSuccess() {
		// Type 3 completes the future completer with null; types other than 3 and 5 only clear the
		// session's pending request.
		switch (type) {
			case 3:
				com.bumptech.glide.d_2.v(null, ((FutureCompleter) context).complete(null));
				return;
			case 5:
				Runnable executeCallback = (Runnable) context;
				executeCallback.run();
				((SessionCallback) cache).getClass();
				throw null;
			default:
				((CaptureSession) cache).pendingRequest = null;
				return;
		}
	}

	/**
	 * Returns an array to the pool, keyed by its class and length, and keeps all pool updates
	 * under the pool's lock.
	 */
	public final void byteArrayPool(byte[] bytes) {
		BufferPool pool = (BufferPool) cache;
		synchronized (pool) {
			Class arrayClass = bytes.getClass();
			ArrayAdapter sizeAdapter = (ArrayAdapter) pool.adapterFor(arrayClass);
			int arrayLength = sizeAdapter.getLength(bytes);
			// the adapter kind decides how many bytes one element takes
			int byteCount;
			switch (sizeAdapter.kind) {
				case 0:
					byteCount = arrayLength;
					break;
				default:
					byteCount = arrayLength * 4;
					break;
			}
			// Arrays costing more than half of maxSize are dropped. For example, with maxSize 1000
			// a 600-byte array is rejected and a 500-byte one is kept.
			if (byteCount <= pool.maxSize / 2) {
				PoolKey key = pool.keys.obtain(arrayClass, arrayLength);
				pool.entries.put(key, bytes);
				Map arraySizes = pool.sizesFor(arrayClass);
				Integer current = (Integer) arraySizes.get(Integer.valueOf(key.size));
				// Counts the stored arrays per length, so two arrays of the same length give a
				// count of 2; getBytes searches these lengths with ceilingKey.
				arraySizes.put(Integer.valueOf(key.size), Integer.valueOf(current != null ? (current.intValue() + 1) : 1));
				pool.currentSize += byteCount;
				// Runs after the size is added, so an insert that pushes currentSize past maxSize
				// is trimmed back at once.
				pool.trimToSize(pool.maxSize);
			}
		}
	}

	@Override
	public final void onFailure(Throwable t) {
		// Type 3: a CanceledException cancels the future without interrupting it; any other
		// failure completes the completer with null.
		switch (type) {
			case 3:
				if (t instanceof CanceledException)
					com.bumptech.glide.d_2.v(null, ((CancellableFuture) attributes).cancel(false));
				else
					com.bumptech.glide.d_2.v(null, ((FutureCompleter) context).complete(null));
				return;
			case 5:
				// Type 5 keeps a CaptureException as it is and wraps any other throwable with code
				// 2 before storing it.
				CaptureException flowError = t instanceof CaptureException ?
						(CaptureException) t
						: new CaptureException(2, "Failed to submit capture request", t);
				((Utilities) attributes).setException(flowError);
				((SessionCallback) cache).getClass();
				throw null;
			// Default branch: clears the pending request, asks the controller to cancel each
			// queued request, then empties the list so a later failure does not cancel them again.
			default:
				((CaptureSession) cache).pendingRequest = null;
				List<CaptureRequest> requests = (List<CaptureRequest>) context;
				if (!requests.isEmpty()) {
					for (CaptureRequest request : requests)
						((SessionController) attributes).cancelRequest(request);
					requests.clear();
				}
				return;
		}
	}

	/**
	 * After this the TypedArray is released, and none of the attribute accessors may be used.
	 */
	public final void recycle() {
		((TypedArray) attributes).recycle();
	}

	@Override
	public final void onSuccess(Object result) {
		Void nil = (Void) result;
		handleSuccess();
	}

	/**
	 * Marks the stream so it can be reset later, then registers it in the map under the URI string
	 * and adds that key to the set. If opening fails, null is returned; if a later step throws,
	 * the exception is printed and the stream is returned unregistered.
	 */
	public final CachedInputStream openUriStream(ContentResolver resolver, Uri uri) {
		CachedInputStream stream = null;
		try {
			stream = new CachedInputStream(resolver.openInputStream(uri));
			int available = stream.available();
			// without a known size, allow marking up to 8 MiB
			stream.mark(available <= 0 ? 8388608 : available);
			((ConcurrentHashMap) attributes).put(uri.toString(), stream);
			((HashSet) context).add(uri.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stream;
	}

	/**
	 * Follows the same steps as openUriStream, with the file path as the key.
	 */
	public final CachedInputStream openFileStream(String path) {
		CachedInputStream stream = null;
		try {
			stream = new CachedInputStream(new FileInputStream(path));
			int available = stream.available();
			// without a known size, allow marking up to 8 MiB
			stream.mark(available <= 0 ? 8388608 : available);
			((ConcurrentHashMap) attributes).put(path, stream);
			((HashSet) context).add(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stream;
	}

	@Override
	public final Bitmap decodeBitmap(BitmapFactory.Options options) {
		BufferedImageStream stream = (BufferedImageStream) ((n_2) context).J;
		stream.reset();
		return BitmapFactory.decodeStream(stream, null, options);
	}

	@Override
	public final void onItemSelected(int index) {
		int month = index + 1;
		DateWheels wheels = (DateWheels) cache;
		int startYear = wheels.startYear;
		int endYear = wheels.endYear;
		if (startYear == endYear) {
			int startMonth = wheels.startMonth;
			int selectedMonth = month + startMonth - 1;
			int endMonth = wheels.endMonth;
			if (startMonth == endMonth) {
				DateWheels.updateDays(wheels, wheels.currentYear, selectedMonth, wheels.startDay, wheels.endDay, (List) context, (List) attributes);
			} else if (startMonth == selectedMonth) {
				DateWheels.updateDays(wheels, wheels.currentYear, selectedMonth, wheels.startDay, 31, (List) context, (List) attributes);
			} else if (endMonth == selectedMonth) {
				DateWheels.updateDays(wheels, wheels.currentYear, selectedMonth, 1, wheels.endDay, (List) context, (List) attributes);
			} else {
				DateWheels.updateDays(wheels, wheels.currentYear, selectedMonth, 1, 31, (List) context, (List) attributes);
			}
		} else {
			// Across several years, only the start year offsets months by startMonth; in the end
			// year the 1-based month is compared with endMonth directly.
			int currentYear = wheels.currentYear;
			if (currentYear == startYear) {
				int startMonth = wheels.startMonth;
				int selectedMonth = month + startMonth - 1;
				if (selectedMonth == startMonth) {
					DateWheels.updateDays(wheels, currentYear, selectedMonth, wheels.startDay, 31, (List) context, (List) attributes);
				} else {
					DateWheels.updateDays(wheels, currentYear, selectedMonth, 1, 31, (List) context, (List) attributes);
				}
			} else if (currentYear == endYear) {
				if (month == wheels.endMonth) {
					DateWheels.updateDays(wheels, currentYear, wheels.monthWheel.getCurrentItem() + 1, 1, ((DateWheels) cache).endDay, (List) context, (List) attributes);
				} else {
					DateWheels.updateDays(wheels, currentYear, wheels.monthWheel.getCurrentItem() + 1, 1, 31, (List) context, (List) attributes);
				}
			} else {
				// Years strictly between the bounds offer every day from 1 to 31.
				DateWheels.updateDays(wheels, currentYear, month, 1, 31, (List) context, (List) attributes);
			}
		}
	}

	@Override
	public final void clearState() {}

	@Override
	public final Type getType() {
		return (Type) context;
	}

	@Override
	public final Uri getUri() {
		return (Uri) cache;
	}

	@Override
	public final ResourceHandle transform(ResourceHandle resource, DecodeOptions options) {
		Drawable drawable = (Drawable) resource.get();
		if (drawable instanceof BitmapDrawable) {
			ResourceHandle bitmapResource = BitmapResources.obtain(((BitmapDrawable) drawable).getBitmap(),
					(BitmapStore) context);
			return ((Transcoder) attributes).transform(bitmapResource, options);
		} else if (drawable instanceof AnimatedDrawable)
			return ((Transcoder) cache).transform(resource, options);
		else
			return null;
	}

	@Override
	public final ClipDescription getClipData() {
		return (ClipDescription) attributes;
	}

	@Override
	public final ImageHeaderParser.ImageType getImageType() throws IOException {
		List parsers = (List) cache;
		BufferedImageStream stream = (BufferedImageStream) ((n_2) context).J;
		stream.reset();
		return HeaderParsers.parseType((ArrayStore) attributes, stream, parsers);
	}

	@Override
	public final Object getOptionalData() {
		return null;
	}

	@Override
	public final void stopGrowingBuffers() {
		BufferedImageStream stream = (BufferedImageStream) ((n_2) context).J;
		synchronized (stream) {
			stream.markLimit = stream.buffer.length;
		}
	}

	@Override
	public final Uri getSourceUri() {
		return (Uri) context;
	}

	@Override
	public final int getImageOrientation()
			throws IOException {
		List parsers = (List) cache;
		BufferedImageStream stream = (BufferedImageStream) ((n_2) context).J;
		stream.reset();
		return HeaderParsers.parseOrientation((ArrayStore) attributes, stream, parsers);
	}

	@Override
	public final Object wrapCallback(RemoteCall callback) {
		Executor executor = (Executor) attributes;
		return executor != null ? new ExecutorCall(executor, callback) : callback;
	}

	/**
	 * ceilingKey finds the smallest stored length that is at least size; if no length qualifies,
	 * an exact-size key is requested instead.
	 */
	public final byte[] getBytes(int size) {
		BufferPool pool = (BufferPool) cache;
		Class arrayClass = byte[].class;
		Object array;
		synchronized (pool) {
			Integer possibleSize = (Integer) pool.sizesFor(arrayClass).ceilingKey(size);
			boolean usePossibleSize = false;
			if (possibleSize != null) {
				int currentSize = pool.currentSize;
				// a larger array is reused when the pool is at most half full or it is not much larger
				if (currentSize == 0 || pool.maxSize / currentSize >= 2 || possibleSize.intValue() <= size * 8) {
					usePossibleSize = true;
				}
			}
			array = pool.take(usePossibleSize ? pool.keys.obtain(arrayClass, possibleSize.intValue()) : pool.keys.obtain(arrayClass, size));
		}
		return (byte[]) array;
	}

	public final boolean getBoolean(int index, boolean defaultValue) {
		return ((TypedArray) attributes).getBoolean(index, defaultValue);
	}

	/**
	 * A nonzero resource id is resolved through the Context, which applies its theme. If that
	 * yields null, or there is no id, the TypedArray's own value is returned.
	 */
	public final ColorStateList getColorStateList(int index) {
		if (((TypedArray) attributes).hasValue(index)) {
			int resourceId = ((TypedArray) attributes).getResourceId(index, 0);
			if (resourceId != 0) {
				Context ctx = (Context) context;
				// reading the field makes sure the class is initialised
				Object lock = CompatResources.LOCK;
				ColorStateList colorStateList = ctx.getColorStateList(resourceId);
				if (colorStateList != null) {
					return colorStateList;
				}
			}
		}
		return ((TypedArray) attributes).getColorStateList(index);
	}

	@Override
	public final String attachCompleter(FutureCompleter completer) {
		// Adds a listener to the completer's future when there is one, then stores the completer
		// in the handler future's reference; the returned tag embeds the callable's toString.
		androidx.activity.e_2 listener = new androidx.activity.e_2(4, this);
		ListenerExecutor executor = com.bumptech.glide.e_2.r();
		ResultFuture future = completer.future;
		if (future != null) {
			future.addListener(listener, executor);
		}
		((HandlerFuture) cache).completerRef.set(completer);
		return "HandlerScheduledFuture-" + ((Callable) attributes).toString();
	}

	public final int getDimensionPixelOffset(int index, int defaultValue) {
		return ((TypedArray) attributes).getDimensionPixelOffset(index, defaultValue);
	}

	public final int getDimensionPixelSize(int index, int defaultValue) {
		return ((TypedArray) attributes).getDimensionPixelSize(index, defaultValue);
	}

	/**
	 * Uses the same order as getColorStateList: a nonzero resource id is loaded through
	 * CompatResources with the Context, otherwise the TypedArray's drawable is returned.
	 */
	public final Drawable getDrawable(int index) {
		if (((TypedArray) attributes).hasValue(index)) {
			int resourceId = ((TypedArray) attributes).getResourceId(index, 0);
			if (resourceId != 0) {
				return CompatResources.loadDrawable((Context) context, resourceId);
			}
		}
		return ((TypedArray) attributes).getDrawable(index);
	}

	@Override
	public final String toString() {
		// Type 8 prints the nine strengths of the Variable in context followed by the variable; a
		// null context prints empty brackets and then null. Other types use Object.toString.
		switch (type) {
			case 8: {
				Variable variable = (Variable) context;
				String s = "[ ";
				if (variable != null) {
					for (int i = 0; i < 9; i++) {
						s = s + ((Variable) context).strengths[i] + " ";
					}
				}
				return s + "] " + (Variable) context;
			}
			default:
				return super.toString();
		}
	}

	/**
	 * Unlike getDrawable, this has no TypedArray fallback: it returns null unless the attribute
	 * holds a nonzero resource id, and the lookup runs while synchronized on the object from
	 * a0_2.a().
	 */
	public final Drawable getDrawableIfKnown(int index) {
		if (((TypedArray) attributes).hasValue(index)) {
			int resourceId = ((TypedArray) attributes).getResourceId(index, 0);
			if (resourceId != 0) {
				a0_2 manager = a0_2.a();
				Context ctx = (Context) context;
				Drawable drawable;
				synchronized (manager) {
					drawable = manager.a.g(ctx, resourceId, true);
				}
				return drawable;
			}
		}
		return null;
	}

	/**
	 * Returns null when the attribute has no resource id or the Context is restricted. The
	 * TypedValue is created once in cache and then passed to every later font load.
	 */
	public final Typeface getFont(int index, int style, o0_2 fontCallback) {
		int resourceId = ((TypedArray) attributes).getResourceId(index, 0);
		Typeface typeface = null;
		if (resourceId == 0) {
			return null;
		}
		if (cache == null) {
			cache = new TypedValue();
		}
		Context ctx = (Context) context;
		TypedValue value = (TypedValue) cache;
		// reading the field makes sure the class is initialised
		Object lock = FontResources.LOCK;
		return !ctx.isRestricted() ? FontResources.loadFont(ctx, resourceId, value, style, fontCallback, true, false) : typeface;
	}

	public final int getInt(int index, int defaultValue) {
		return ((TypedArray) attributes).getInt(index, defaultValue);
	}

	public final int getResourceId(int index, int defaultValue) {
		return ((TypedArray) attributes).getResourceId(index, defaultValue);
	}

	public final String getString(int index) {
		return ((TypedArray) attributes).getString(index);
	}
}
