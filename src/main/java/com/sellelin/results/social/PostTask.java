/*
 * Publishes a VK wall post on the thread that runs it. It uploads the optional bitmap to get an
 * attachment id, joins the three text lines, shortens the text to a 690-character limit while
 * keeping the #Sochi2014 tail, appends the link, posts to the owner's stored user, and then shows
 * a success or failure message on the UI thread.
 */
package com.sellelin.results.social;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sellelin.results.R;

class PostTask implements Runnable {
	final VkontakteSocial	owner;
	private final Activity	activity;
	private final String	firstLine;
	private final String	secondLine;
	private final String	thirdLine;
	private final String	link;
	/**
	 * Typed Object, but run casts it to Bitmap, so only a Bitmap or null may be passed.
	 */
	private final Object	bitmap;

	PostTask(final VkontakteSocial vkontakteSocial, final Object bitmap, final Activity activity, final String firstLine, final String secondLine,
			final String thirdLine, final String link) {
		super();
		this.owner = vkontakteSocial;
		this.bitmap = bitmap;
		this.activity = activity;
		this.firstLine = firstLine;
		this.secondLine = secondLine;
		this.thirdLine = thirdLine;
		this.link = link;
	}

	@Override
	public void run() {
		int maxSize = 690;

		String bitmapId = null;
		if (bitmap != null) {
			bitmapId = owner.uploadPhoto(activity, (Bitmap) bitmap);
		}
		// A failed upload returns null; the post then goes out with no attachment instead of
		// failing.
		String[] dataArray = (bitmapId != null) ? new String[] { bitmapId } : new String[] {};

		StringBuilder textBuilder = new StringBuilder();
		if (firstLine != null) {
			textBuilder.append(firstLine).append("\n");
		}
		if (secondLine != null) {
			textBuilder.append(secondLine).append("\n");
		}
		if (thirdLine != null) {
			textBuilder.append(thirdLine).append("\n");
		}

		// Trim resulting text to the maximum post size, keeping the hashtag part
		int totalLength = textBuilder.length() + (link == null ? 0 : link.length());
		// Example: 700 text characters with the hashtag at index 650 and a 30-character link total
		// 730, which is over the limit. The tail is 50 long, so newSize = 690 - 30 - 2 - 50 - 2 =
		// 606, and 606 + 1 + 50 + 30 = 687 fits.
		if (totalLength >= maxSize) {
			int startPos = textBuilder.indexOf("#Sochi2014");
			String additionalLine = null;
			if (startPos >= 0) {
				additionalLine = textBuilder.substring(startPos);
			}
			int additionalSize = (additionalLine == null ? 0 : additionalLine.length());
			int newSize = maxSize - (link == null ? 0 : link.length()) - 2 - additionalSize - 2;
			String newTextStr = String.copyValueOf(textBuilder.toString().toCharArray(), 0, newSize) + "\n" + (additionalLine == null ? "" : additionalLine);
			textBuilder = new StringBuilder();
			textBuilder.append(newTextStr);
		}

		if (link != null) {
			textBuilder.append(link);
		}

		StringBuilder responseMessage = new StringBuilder();
		responseMessage.append(activity.getString(R.string.social_VK)).append(": ");

		// Passing owner.userId makes postToWall target the signed-in user's own wall.
		if (owner.postToWall(owner.userId, textBuilder.toString(), dataArray)) {
			responseMessage.append(activity.getString(R.string.socialPublished));
		} else {
			responseMessage.append(activity.getString(R.string.socialPostError));
		}
		ShowResultRunnable showActionRunnable = new ShowResultRunnable(this, activity, responseMessage);
		activity.runOnUiThread(showActionRunnable);
	}
}
