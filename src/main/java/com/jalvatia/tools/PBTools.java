/*
 * Groups helpers for encrypted save and load of a string to a file, storage path lookups,
 * whole-file and asset reading, MD5 hex hashing, and decoding a stored Base64 value. SafeSaveData
 * and SafeLoadData both derive their key text from the same field, strKey, and pass it with the
 * data to PBAESUtils. SafeLoadData reads its input through getBytesFromFile.
 */
package com.jalvatia.tools;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PBTools
{
	/**
	  * encrypt data and save it to a file
	  * @param data
	  * @param fullpath
	  * @return true:success false:failed
	  */
	public boolean SafeSaveData(String data, String fullpath)
	{
		// Returns false without writing when either argument is null or empty, or when encryption
		// or writing throws; the exception is printed, not rethrown.
		boolean bResult = false;
		
		if(data != null && fullpath != null && data.length() > 0 && fullpath.length() > 0)
		{
			byte[] deBytes = Base64.decode(strKey.getBytes(), Base64.DEFAULT);
			String strTemp = new String(deBytes);			

			try
			{
				byte[] enData = PBAESUtils.encryptraw(strTemp, data);
				// Opening with FileOutputStream replaces any existing file at that path.
				FileOutputStream fos = new FileOutputStream(fullpath);  
				fos.write(enData);  
				fos.close(); 
				
				bResult = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}

		return bResult;
	}
	/**
	  * load a file and decrypt its data
	  * @param fullpath
	  * @return decrypted data, null on failure
	  */
	public String SafeLoadData(String fullpath)
	{
		String strResult = null;

		// A read failure inside getBytesFromFile is caught there and yields null rather than an
		// exception.
		byte[] data = getBytesFromFile(new File(fullpath));

		try
		{

			String strTemp = new String(Base64.decode(strKey.getBytes(), Base64.DEFAULT));

			strResult = PBAESUtils.decryptraw(strTemp, data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Stays null if decoding the key or decryptraw throws.
		return strResult;
	}

	/**
	 * check has SD Card
	 * @return  true:有SD卡 false:没有SD卡
	 */
	public boolean hasSDCard()
	{
		boolean bHasSd = false;
		
		// Only the mounted state counts; a read-only mount reports a different state and gives
		// false.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			bHasSd = true;
		}
		
		return bHasSd;
	}

	/**
	 * get SD root path
	 * @return string SD root path
	 */
	public String getSDRoot()
	{
		String strRoot = "";
		
		if(hasSDCard())
		{
			File skRoot = Environment.getExternalStorageDirectory();
			// The trailing slash lets callers append a file name directly; the result is an empty
			// string when no card is mounted.
			strRoot = skRoot.getAbsolutePath() + "/";
		}
		
		return strRoot;
	}
	/**
	 * get file root path
	 * @return string file root path
	 */
	public String getFileRoot(Context context)
	{
		// Same trailing-slash form as getSDRoot, but for the app's internal files directory.
		File fileRoot = context.getFilesDir();
		String strRoot = fileRoot.getAbsolutePath() + "/";

		return strRoot;
	}

	/**
	 * get file data by filepath
	 * @param file file path
	 * @return byte[] data
	 */
	public byte[] getBytesFromFile(File file)
	{
		// Copies the file into a growing buffer in 1024-byte chunks and returns null if opening or
		// reading fails. The finally block closes both streams again, which also covers the
		// failure path.
		FileInputStream fileStream = null;
		ByteArrayOutputStream bos = null;
		byte[] buffer = null;

		try
		{
			fileStream = new FileInputStream(file);
			bos = new ByteArrayOutputStream(1024);

			byte[] b = new byte[1024];
			int n;

			while ((n = fileStream.read(b)) != -1)
			{
				bos.write(b, 0, n);
			}

			fileStream.close();
			bos.close();

			buffer = bos.toByteArray();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (fileStream != null)
			{
				try
				{
					fileStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			
			if (bos != null)
			{
				try
				{
					bos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return buffer;
	}
	
	/**
	 * Hashes the string's bytes in the platform default charset, so non-ASCII input can hash
	 * differently across devices. Each byte is masked to 0..255 and zero-padded to two hex digits,
	 * e.g. 0x0A becomes "0a", giving a 32-character lowercase result, or "" if MD5 is unavailable.
	 */
	final public String md5(final String s)
	{
		try
		{
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++)
			{
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)

					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Lines are joined with their breaks dropped, so an asset with "a" and "b" on separate lines
	 * comes back as "ab". Returns null if the asset can't be opened, and the text read so far if a
	 * later read fails.
	 */
	public String getFromAssets(String fileName, Context context)
    {
		String strResult = null;
        try
		{
        	InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			strResult = "";
			while ((line = bufReader.readLine()) != null)
			{
				strResult += line;
			}
		}
        catch (Exception e)
		{
			e.printStackTrace();
		}
        
		return strResult;
    }
	
	/**
	 * Base64 text that SafeSaveData and SafeLoadData both decode with Base64.DEFAULT and use as
	 * the key argument.
	 */
	private String strKey = "RGc3dkoeluP2KZ2+SRIRHs==";			// Secret key
	private String strPBK = "M0cydHEhdGJAYzUxdHA0Nyo1QlA=";		// Encoded key returned by getPBK
	/**
	 * Returns the Base64-decoded strPBK as a string built with the default charset, or null if
	 * decoding yields no bytes.
	 */
	public String getPBK()
	{
		String strResult = null;
		
		byte[] deBytes = Base64.decode(strPBK.getBytes(), Base64.DEFAULT);
		if(deBytes != null && deBytes.length > 0)
		{
			strResult = new String(deBytes);
		}
		
		return strResult;
	}
}
