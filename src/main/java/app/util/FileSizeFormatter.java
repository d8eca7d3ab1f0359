package app.util;

import java.text.NumberFormat;

import app.helper.AppHelper;

/**
 * Formats byte counts for display with the number and its unit kept separate, so a caller can lay
 * them out apart or join them in locale order.
 */
public class FileSizeFormatter {

	/**
	 * Every call shares this instance, and each branch sets the fraction digits just before
	 * formatting, so whatever the last call set is what remains here.
	 */
	public static NumberFormat numberFormat;

	static {
		// Uses the default locale, so the decimal separator follows the device, for example "1,50"
		// instead of "1.50".
		numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);
	}

	/**
	 * Formats a size into a string of a specific unit. Only byte, kilobyte, megabyte, and gigabyte
	 * units are supported.
	 * @param size
	 *            is the file size to format (in bytes) (any value > 0 are supported)
	 */
	public static String formatSize(long size) {
		String units[] = formatSizeParts(size);

		// Arabic locales put the unit before the number.
		return AppHelper.getLocaleCode().startsWith("ar")?units[1]+units[0]:units[0] + units[1];
	}

	/**
	 * Formats a size into a string of a specific unit. Only byte, kilobyte, megabyte, and gigabyte
	 * units are supported.
	 * @param  size  the file size to format (in bytes) (any value > 0 are supported)
	 * @return     String[2] - first element=size, second element=unit
	 */
	public static String[] formatSizeParts(long size) {
		float SIZE;
		String units[] = new String[2];

		// Each unit starts at 1000 of the unit below, not 1024, so the number stays under four
		// digits. For example, 1,024,000 bytes gives 1,024,000 / 1,048,576 = 0.98 "MB".
		if (size >= 1000f * 1024f * 1024f) { //gigabytes
			SIZE = 1024f * 1024f * 1024f;
			units[1] = "GB";
			// larger sizes are capped at 999 GB
			if(size > 999 * SIZE){
				units[0] = "999";
			}else if(size >= 100 * SIZE){
				numberFormat.setMaximumFractionDigits(0);
				numberFormat.setMinimumFractionDigits(0);
				units[0] = numberFormat.format((float) size / SIZE);
			}else if(size >= 10 * SIZE){
				numberFormat.setMaximumFractionDigits(1);
				numberFormat.setMinimumFractionDigits(1);
				units[0] = numberFormat.format((float) size / SIZE);
			}else{
				numberFormat.setMaximumFractionDigits(2);
				numberFormat.setMinimumFractionDigits(2);
				units[0] = numberFormat.format((float) size / SIZE);
			}
		} else if (size >= 1000f * 1024f) { //megabytes
			SIZE = 1024f * 1024f;
			units[1] = "MB";
			if(size >= 100 * SIZE){
				numberFormat.setMaximumFractionDigits(0);
				numberFormat.setMinimumFractionDigits(0);
				units[0] = numberFormat.format((float) size / SIZE);
			}else if(size >= 10 * SIZE){
				numberFormat.setMaximumFractionDigits(1);
				numberFormat.setMinimumFractionDigits(1);
				units[0] = numberFormat.format((float) size / SIZE);
			}else{
				numberFormat.setMaximumFractionDigits(2);
				numberFormat.setMinimumFractionDigits(2);
				units[0] = numberFormat.format((float) size / SIZE);
			}
		} else if (size >= 1000) { //kilobytes
			SIZE = 1024f;
			units[1] = "KB";
			if(size >= 100 * SIZE){
				numberFormat.setMaximumFractionDigits(0);
				numberFormat.setMinimumFractionDigits(0);
				units[0] = numberFormat.format((float) size / SIZE);
			}else if(size >= 10 * SIZE){
				numberFormat.setMaximumFractionDigits(1);
				numberFormat.setMinimumFractionDigits(1);
				units[0] = numberFormat.format((float) size / SIZE);
			}else{
				numberFormat.setMaximumFractionDigits(2);
				numberFormat.setMinimumFractionDigits(2);
				units[0] = numberFormat.format((float) size / SIZE);
			}
		} else { //bytes
			units[1] = "B";
			// Negative input is printed as "0" "B".
			size = size < 0 ? 0 : size;
			units[0] = String.valueOf(size);
		}

		return units;
	}

}
