// Stand-in for the plug-in's helper library: one language's messages by key.
package core.praya.agarthalib.builder.main;

import core.praya.agarthalib.builder.message.MessageBuild;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class LanguageBuild {
	private final String id;
	private final Map<String, MessageBuild> messages;

	public LanguageBuild(String id, Map<String, MessageBuild> messages) {
		this.id = id;
		this.messages = new LinkedHashMap<>(messages);
	}

	public String getId() {
		return id;
	}

	public Map<String, MessageBuild> getMessages() {
		return Collections.unmodifiableMap(messages);
	}

	// The message whose key matches ignoring case, or null.
	public MessageBuild getMessage(String key) {
		for (Map.Entry<String, MessageBuild> entry : messages.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(key)) {
				return entry.getValue();
			}
		}
		return null;
	}
}
