package com.jalvatia.tools;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PBHttpTool
{
	/**
	 * send get data to remote server
	 * @param get_url - remote server address
	 * @param content - send data
	 * @return result - return result
	 * @throws Exception
	 */
	public String sendGetData(String get_url, String content) throws Exception
	{
		// content is appended after "?" as is, so it must already be a URL-encoded query string.
		// It is skipped when null or empty.
		URL getUrl = null;
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		String result = "";

		try
		{
			if(content != null && !content.equals(""))
			{
				get_url = get_url + "?" + content;
			}
			
			getUrl = new URL(get_url);
			connection = (HttpURLConnection)getUrl.openConnection();

			connection.connect();
			// use reader
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
			
			String lines;
			// read data
			while ((lines = reader.readLine()) != null)
			{
				// readLine drops line terminators, so the returned body has its lines joined with
				// no newlines.
				result += lines;
			}
		}
		catch(Exception e)
		{
			// Rethrown so that the finally block still closes the reader and connection before the
			// caller sees the error.
			throw e;
		}
		finally
		{
			if(reader != null)
			{
				reader.close();
			}
			
			if(connection != null)
			{
				connection.disconnect();
			}
		}
		
		return result;
	}

	/**
	 * send post data to remote server
	 * @param POST_URL - remote server address
	 * @param content - send data
	 * @param contentType - send content type
	 * @return result - return result
	 * @throws Exception
	 */
	public String sendPostData(String POST_URL, String content, String contentType) throws Exception
	{
		URL postUrl = null;
		HttpURLConnection connection = null;
		DataOutputStream dos = null;
		BufferedReader reader = null;
		String result = "";

		try
		{
			// use postUrl 
			postUrl = new URL(POST_URL);
			
			// Open the URL connection.
			connection = (HttpURLConnection)postUrl.openConnection();
			
			//output和input设置为TRUE
			connection.setDoOutput(true);
			connection.setDoInput(true);
			
			//use POST
			connection.setRequestMethod("POST");

			//disable cache
			connection.setUseCaches(false);
			
			//follow redirects
			connection.setInstanceFollowRedirects(true);

			// Content-Type is only sent when a non-empty value is given.
			if(contentType != null && !"".equals(contentType))
			{
				connection.setRequestProperty("Content-Type", contentType);
			}

			connection.connect();
			dos = new DataOutputStream(connection.getOutputStream());

			// writeBytes keeps only the low 8 bits of each char, so content must be single-byte
			// text.
			dos.writeBytes(content);

			// use reader
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));	

			String lines;
			//read data Loop
			while ((lines = reader.readLine()) != null)
			{
				result += lines;
			}
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			if(dos != null)
			{
				dos.close();
			}
			
			if(reader != null)
			{
				reader.close();
			}

			if(connection != null)
			{
				connection.disconnect();
			}
		}

		return result;
	}
}
