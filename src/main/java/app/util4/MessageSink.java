package app.util4;

/**
 * 上报消息的结构
 */
public interface MessageSink {

	void info(String info);

	void warn(String warn);

	void error(String e);

	void debug(String info);
}
