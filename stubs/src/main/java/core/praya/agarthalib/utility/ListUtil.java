// Stand-in for the plug-in's helper library: list helpers.
package core.praya.agarthalib.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class ListUtil {
	private ListUtil() {
	}

	// Splits on the divider, keeping empty parts; null gives an empty list.
	public static List<String> convertStringToList(String text, String divider) {
		if (text == null) {
			return new ArrayList<>();
		}
		return new ArrayList<>(Arrays.asList(text.split(Pattern.quote(divider), -1)));
	}
}
