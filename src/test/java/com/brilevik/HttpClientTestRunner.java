/*
 * A JUnit runner for OnlineJobsTest that takes Robolectric's usual class-loader configuration for
 * each test method and adds one rule on top.
 */
package com.brilevik;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the app's HttpClient (httpclient 4.5, listed before android-all in pom.xml) whole:
 * else the sandbox takes the few org.apache.http classes that android-all holds, whose SSLSocketFactory
 * can't serve httpclient 4.5's https connections.
 */
public class HttpClientTestRunner extends RobolectricTestRunner {

	public HttpClientTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Packages left unacquired are loaded from the test classpath as they are, not by the
		// sandbox with instrumentation.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.build();
	}
}
