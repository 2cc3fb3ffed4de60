/*
 * Test message container whose annotations hold the default texts; testPassInfo is overloaded,
 * with and without arguments.
 */
package internationalization;

@MessageContainer
public interface TestMessageContainer {

	@Message("Hallo tester!")
	public String testerGreetings();
	@Message("Test {0}.{1} is ok.")
	public String testPassInfo(Class<?> clazz, String methodName);
	@Message("Greate test works!")
	public String testPassInfo();
}
