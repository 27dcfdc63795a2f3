/* Stand-in for the Flurry SDK's Meta record (an outside library not served by any registry): only the type that MessageBuilder holds and passes on. */
package com.flurry.android.messages;

public class Meta {
}
