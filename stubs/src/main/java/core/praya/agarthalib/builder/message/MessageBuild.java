// Stand-in for the plug-in's helper library: a message of one or more lines, sent with placeholders filled and colours translated.
package core.praya.agarthalib.builder.message;

import core.praya.agarthalib.utility.TextUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.bukkit.command.CommandSender;

public class MessageBuild {
	private final List<String> lines;

	public MessageBuild(List<String> lines) {
		this.lines = new ArrayList<>(lines);
	}

	public String getText() {
		return String.join("\n", lines);
	}

	public List<String> getListText() {
		return new ArrayList<>(lines);
	}

	public void sendMessage(CommandSender sender) {
		sendMessage(sender, Map.of());
	}

	public void sendMessage(CommandSender sender, Map<String, String> placeholders) {
		for (String line : lines) {
			sender.sendMessage(TextUtil.colorful(TextUtil.placeholder(placeholders, line)));
		}
	}
}
