/*
 * Turns text into black-and-white barcode bitmaps using the ZXing writer. Each public method calls
 * encode, which builds the hints and returns a BitMatrix or null, then paints that matrix pixel by
 * pixel with toBitmap or, with a centred logo, with toBitmapWithLogo. createBitmapFitted first
 * picks a width from a Code 128 encoding so every module gets the same whole number of pixels. The
 * instance keeps no state, and the constructor ignores its context.
 */
package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeRenderer {

    public BarcodeRenderer(Context context) {

    }

    /**
     * Takes the module count of a Code 128 encoding of contents, whatever format is used later,
     * and rounds the width to a whole multiple of it. With 68 modules, width 200 and maxWidth 250,
     * ratio 2.94 rounds up to 3 for 204; with maxWidth 200 it falls to 2 for 136. A width below
     * the module count gives exactly the count, even above maxWidth.
     */
    private static int fitBarcodeWidth(int width, String contents, int maxWidth) {
		Code128Writer code128Writer = new Code128Writer();
		boolean[] bars = code128Writer.encode(contents);
		int barWidth = Math.max(width, bars.length);

		double ratioW = (double) barWidth / (double) bars.length;
		int fitWidth = (int) Math.ceil(ratioW) * bars.length;
		if (fitWidth > maxWidth) {
			fitWidth =  (int) Math.floor(ratioW) * bars.length;
		}

		return fitWidth;
	}

	/**
	 * Fills row by row: pixel (x, y) sits at y*width + x, set modules become black and the rest
	 * opaque white.
	 */
	private Bitmap toBitmap(BitMatrix matrix) {
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int offset = 0;
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = matrix.get(x, y) ? Color.BLACK
						: Color.WHITE;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	private Bitmap toBitmapWithLogo(BitMatrix matrix, Bitmap mBitmap) {

		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int centerX = width / 2;
		int centerY = height / 2;
		// The logo covers a centred square whose side comes from the width for both axes. Width
		// 300 gives logoLen 30, so the logo is scaled to 60x60 and replaces the code where 120 < x
		// < 180 and 120 < y < 180, reading logo offsets 1..59.
		int logoLen = width / 10;

		Matrix m = new Matrix();
		float sx = (float) 2 * logoLen / mBitmap.getWidth();
		float sy = (float) 2 * logoLen / mBitmap.getHeight();
		m.setScale(sx, sy);// 設置縮放比例
		Bitmap bm = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
				mBitmap.getHeight(), m, false);

		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {

				if (x > centerX - logoLen && x < centerX + logoLen
						&& y > centerY - logoLen && y < centerY + logoLen) {
					pixels[offset + x] = bm.getPixel(x - centerX + logoLen, y
							- centerY + logoLen);
				} else {
					pixels[offset + x] = matrix.get(x, y) ? Color.BLACK
							: Color.WHITE;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	private BitMatrix encode(String contents, BarcodeFormat format, int width,
			int height, boolean autoFit) {
		if (contents == null) {
			return null;
		}

		Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
		// Level H is set for QR codes of every size, including the calls that paint a logo over the
		// center.
		if (format == BarcodeFormat.QR_CODE) {
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		}

		// Content outside Latin-1 gets a UTF-8 hint; otherwise no charset hint is set.
		String encoding = detectCharset(contents);
		if (encoding != null) {
			hints.put(EncodeHintType.CHARACTER_SET, encoding);
		}

		if (autoFit) {
			// Zero margin adds no quiet zone, so the fitted width from fitBarcodeWidth, a whole
			// multiple of the module count, divides evenly into modules.
			hints.put(EncodeHintType.MARGIN, 0);
		}

		BitMatrix result = null;
		try {
			// Contents the format can't encode raise IllegalArgumentException and give null; any
			// other throwable, including the writer's checked exception, is rethrown unchanged.
			result = new MultiFormatWriter().encode(contents, format, width, height, hints);
		} catch (IllegalArgumentException iae) {
			return null;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}

		return result;
	}

	/**
	 * For "café" every char is at most 0xFF, so the result is null; any char above that, such as a
	 * CJK character, selects UTF-8.
	 */
	private static String detectCharset(CharSequence contents) {
		for (int i = 0; i < contents.length(); i++) {
			if (contents.charAt(i) > 0xFF) {
				// Not only ISO-8859-1
				return "UTF-8";
			}
		}
		// null means to use the ISO-8859-1 encoding.
		return null;
	}

	public Bitmap createBitmap(String contents,
			final BarcodeFormat barcodeFormat, int width, int height) {
		BitMatrix result = encode(contents, barcodeFormat, width, height, false);
		if (result == null)
			return null;
		return toBitmap(result);
	}

	public Bitmap createBitmapFitted(String contents,
			final BarcodeFormat barcodeFormat, int barWidth, int wantWidth,
			int height) {
		// Null is checked here because fitBarcodeWidth runs before encode's own null check.
		if (contents == null)
			return null;
		int fitWidth;
		try {
			fitWidth = fitBarcodeWidth(barWidth, contents, wantWidth);
		} catch (IllegalArgumentException iae) {
			return null;
		}
		BitMatrix result = encode(contents, barcodeFormat, fitWidth, height, true);
		if (result == null)
			return null;
		return toBitmap(result);
	}

	public Bitmap createBitmapWithLogo(String contents,
			final BarcodeFormat barcodeFormat, int width, int height,
			Bitmap logo) {
		BitMatrix result = encode(contents, barcodeFormat, width, height, false);
		if (result == null)
			return null;
		return toBitmapWithLogo(result, logo);
	}

	// Rethrows checked exceptions of the writer without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
