/*
 * Marks stream failures as IOExceptions without adding any fields or behaviour.
 */
package app.media;

import java.io.IOException;

public final class StreamException extends IOException {

	private static final long serialVersionUID = -4338378848813561759L;

}
