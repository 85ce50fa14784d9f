/*
 * A background thread that prefetches questions: it fetches JSON from the base URL plus
 * "question", downloads any named picture, and queues both in two parallel lists, at most three
 * ahead. The game side calls getEntry(), which blocks until an entry exists, pops it with its
 * bitmap and wakes the loop; getBitMap() then returns that bitmap. Both sides share the lists and
 * flags under this object's lock. An IO or JSON error sets the failure flag, ends the loop and
 * makes getEntry() return null.
 */
package com.SellaTia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

// fetches questions and their pictures from the question server, a few ahead of the game screen
public class WebGetter extends Thread {

	private static final String TAG = "WebGetter";
	private static final int QUESTIONS_AHEAD = 3;

	/**
	 * Another thread clears this to stop the loop; the check happens only at the top of each pass,
	 * so a fetch already running still completes.
	 */
	volatile boolean m_Running = true;
	volatile boolean m_CommunicationFailure = false;

	private final IsraelTrivia1Activity m_Activity;
	private final String m_BaseUrl;
	private final LinkedList<JSONObject> m_Entries = new LinkedList<JSONObject>();
	private final LinkedList<Bitmap> m_BitMaps = new LinkedList<Bitmap>();
	private Bitmap m_BitMap;

	public WebGetter(IsraelTrivia1Activity activity)
	{
		m_Activity = activity;
		m_BaseUrl = activity.getString(R.string.server_url);
	}

	@Override
	public void run()
	{
		try {
			while (m_Running)
			{
				synchronized (this)
				{
					// waits in short steps, so that m_Running = false ends it
					if (m_Entries.size() >= QUESTIONS_AHEAD)
					{
						wait(100);
						continue;
					}
				}
				// The network reads run outside the lock so getEntry() is not blocked meanwhile;
				// this thread is the only one that adds, so the size check above still holds.
				JSONObject entry = new JSONObject(new String(read(m_BaseUrl + "question"), "UTF-8"));
				String picture = entry.getString("picture");
				Bitmap bitmap = null;
				// null is queued when there is no picture, so the two lists stay index-aligned;
				// decodeByteArray also returns null for bytes it cannot decode.
				if (picture.length() != 0)
				{
					byte[] data = read(m_BaseUrl + picture);
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				}
				synchronized (this)
				{
					m_Entries.add(entry);
					m_BitMaps.add(bitmap);
					notifyAll();
				}
				m_Activity.progressHandler.sendEmptyMessage(0);
			}
		}
		catch (IOException e) {
			Log.e(TAG, "Communication failure: " + e);
			fail();
		}
		catch (JSONException e) {
			Log.e(TAG, "Bad question: " + e);
			fail();
		}
		catch (InterruptedException e) {
			Log.e(TAG, "Interrupted");
		}
	}

	private synchronized void fail()
	{
		m_CommunicationFailure = true;
		notifyAll();
	}

	private static byte[] read(String url) throws IOException
	{
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		}
		finally {
			in.close();
		}
	}

	// the next fetched question, waiting until one is there; null after a communication failure
	public synchronized JSONObject getEntry()
	{
		while (m_Entries.isEmpty() && !m_CommunicationFailure)
		{
			try {
				wait();
			}
			catch (InterruptedException e) {
				return null;
			}
		}
		if (m_CommunicationFailure)
		{
			return null;
		}
		// The bitmap is taken under the same lock as its entry, so getBitMap() matches this entry
		// until the next call; notifyAll cuts short run()'s 100 ms wait.
		m_BitMap = m_BitMaps.removeFirst();
		notifyAll();
		return m_Entries.removeFirst();
	}

	// the picture of the question that getEntry() last returned
	public synchronized Bitmap getBitMap()
	{
		return m_BitMap;
	}
}
