/*
 * Opens a URI string through a matching activity. open picks a handler by prefix: WTAI links go to
 * the dialer, sms and smsto to a messaging intent, mailto to a send intent and the rest to
 * openExternalApp. startActivityOrFail wraps launch failures in ActivityNotStartedException and
 * rethrows it undeclared through sneakyThrow. sendSms swallows that exception, while sendMail and
 * the Activity branch of openExternalApp let it reach open's caller.
 */
package com.jh.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URISyntaxException;
import java.net.URLDecoder;

public class UriUtils {
	private static final String TAG = UriUtils.class.getSimpleName();

	private UriUtils() {

	}

	public static class ActivityNotStartedException extends Exception {
		private static final long serialVersionUID = 1L;
	}

	private static void startActivityOrFail(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (SecurityException | ActivityNotFoundException e) {
			ActivityNotStartedException ex = new ActivityNotStartedException();
			ex.initCause(e);

			// The type argument makes the compiler treat the checked exception as a
			// RuntimeException; the throw satisfies flow analysis, since sneakyThrow never
			// returns.
			throw UriUtils.<RuntimeException>sneakyThrow(ex);
		}
	}

	public static boolean open(Context context, String uri) throws ActivityNotStartedException {
		boolean openSuccess = true;

		if (uri.startsWith("wtai://")) {
			final String prefix = "wtai://wp/wc;";
			if (uri.length() > prefix.length()) {
				String number = uri.substring(prefix.length());
				dial(context, number);
			} else {
				openSuccess = false;
			}
		} else if (uri.startsWith("sms:") || uri.startsWith("smsto:")) {
			sendSms(context, uri);
		} else if (uri.startsWith("mailto:")) {
			sendMail(context, uri);
		} else {
			openSuccess = openExternalApp(context, uri);
		}

		return openSuccess;
	}

	public static void dial(Context context, String number) throws ActivityNotStartedException {
		String tel = "tel:" + number;
		Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
		call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivityOrFail(context, call);
	}

	private static void sendMail(Context context, String uri) {
		if (context != null && uri != null) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
			startActivityOrFail(context, intent);
		}
	}

	private static void sendSms(Context context, String uri) {
		try {
			String tel = "";
			String body = null;

			int phoneNumStart = 0;
			int bodyStart = 0;
			String baseSmsUri = null;

			boolean hasQuery = false;
			boolean hasParam = false;

			int questionMarkIndex = uri.indexOf('?');
			int bodyIndex = uri.indexOf("body=");

			if (uri.startsWith("sms:")) {
				baseSmsUri = "sms:";
				phoneNumStart = (uri.indexOf("sms:") + "sms:".length());
			} else if (uri.startsWith("smsto:")) {
				baseSmsUri = "smsto:";
				phoneNumStart = (uri.indexOf("smsto:") + "smsto:".length());
			}

			// For "sms:10086?body=hi%20there", phoneNumStart is 4 and '?' is at 9, so tel is
			// "10086"; a number is taken only when at least two characters lie between the prefix
			// and '?'.
			hasQuery = questionMarkIndex - phoneNumStart > 1;
			hasParam = questionMarkIndex > -1;

			if (hasParam) {
				// sms:10086?body=xxx&param2=abc
				if (hasQuery)
					tel = uri.substring(phoneNumStart, questionMarkIndex);
			} else {
				// sms:10086
				tel = uri.substring(phoneNumStart);
			}

			if (bodyIndex > -1) {
				bodyStart = bodyIndex + "body=".length();
				// The body runs to the end of the URI, so any parameters after it stay in the
				// text; it is URL-decoded as UTF-8, turning "hi%20there" into "hi there".
				body = uri.substring(bodyStart);
				if (!TextUtils.isEmpty(body))
					body = URLDecoder.decode(body, "UTF-8");
			}

			Uri smsUri = Uri.parse(baseSmsUri + tel);
			Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
			intent.putExtra("sms_body", body);

			startActivityOrFail(context, intent);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	private static boolean openExternalApp(Context context, String uri) {
		boolean openSuccess = false;
		if (!TextUtils.isEmpty(uri)) {

			if (!uri.startsWith("http:") && !uri.startsWith("https:")) {
				Intent intent = null;
				try {
					// URI_INTENT_SCHEME parsing reads "intent:" URIs, which can name a target
					// package; a syntax error yields false, and http or https URIs never get this
					// far.
					intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
				} catch (URISyntaxException ignored) {
					return openSuccess;
				}

				if (context.getPackageManager().resolveActivity(intent, 0) == null) {
					// no application to handle
					String packagename = intent.getPackage();
					if (packagename != null) {
						Intent marketIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://search?q=pname:"
										+ packagename));
						marketIntent.addCategory(Intent.CATEGORY_BROWSABLE);

						openSuccess = ActivityUtils.startActivitySafely(
								context, marketIntent);
					}
				} else {
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// With component and selector cleared, the intent resolves only from its
					// action, data and categories, and BROWSABLE is required.
					intent.setComponent(null);
					intent.setSelector(null);

					if (context instanceof Activity) {
						try {
							// This returns false when the calling activity is itself the best
							// match, so nothing new is started.
							openSuccess = ((Activity) context)
									.startActivityIfNeeded(intent, -1);
						} catch (ActivityNotFoundException e) {
							ActivityNotStartedException ex = new ActivityNotStartedException();
							ex.initCause(e);

							throw UriUtils.<RuntimeException>sneakyThrow(ex);
						}
					} else {
						openSuccess = ActivityUtils.startActivitySafely(
								context, intent);
					}
				}
			}
		}
		return openSuccess;
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

}
