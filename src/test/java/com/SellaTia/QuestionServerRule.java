package com.SellaTia;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.rules.ExternalResource;

// Starts the question server stand-in (stubs/server) afresh for each test, so that its questions come in file order.
public class QuestionServerRule extends ExternalResource {

	private Process m_Server;

	@Override
	protected void before() throws Exception
	{
		m_Server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/QuestionServer.java")
				.redirectErrorStream(true).start();
		// it says so once it listens
		BufferedReader output = new BufferedReader(new InputStreamReader(m_Server.getInputStream()));
		String line;
		while ((line = output.readLine()) != null && !line.startsWith("Question server"))
		{
			System.out.println(line);
		}
		if (line == null)
		{
			after();
			throw new IllegalStateException("the question server stand-in did not start");
		}
	}

	@Override
	protected void after()
	{
		m_Server.destroy();
		try {
			m_Server.waitFor();
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
