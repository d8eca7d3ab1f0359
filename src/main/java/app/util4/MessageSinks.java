package app.util4;

public final class MessageSinks {

	public static void sendInfo(MessageSink chain, String info) {
	}

	public static void sendWarn(MessageSink chain, String warn) {
	}

	public static void sendError(MessageSink chain, String e) {
	}


}
