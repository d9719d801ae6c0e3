/*
 * Wraps Apache HttpClient GET requests, file download, config-file version swapping, app and Wi-Fi
 * lookups, and dom4j parsing of an activity XML file as static helpers. The two Callable classes
 * are run by calling call() directly on the caller's thread, so every network helper blocks until
 * it finishes. isNetworkAvailable and getHttpGet turn the callables' results into a boolean or a
 * string. getSaveXmlName chains the helpers: it fetches a JSON descriptor with getHttpGet,
 * downloads through saveFile and getInputStream, and returns the XML file that getXmlData can
 * parse. Each request builds its own HttpClient, and no state is shared between calls.
 */
package com.calvora.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONObject;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ActivityUtil {
	/**
	 * Reports reachability as 1 for an HTTP 200 reply and -1 for any other status or any
	 * exception, so call() never throws. Its client gets no timeouts, unlike the one in
	 * DataCallable.
	 */
	static class IsConnCallable implements Callable<Integer> {
		Integer data = -1;
		String httpUrl = "";

		IsConnCallable(String str) {
			httpUrl = str;
		}

		public Integer call() throws Exception {
			HttpGet httpget = new HttpGet(httpUrl);
			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpResponse response = httpClient.execute(httpget);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					Log.e("ooooo", "HttpStatus.SC_OK");
					data = Integer.valueOf(1);
				} else {
					Log.e("ooooo", "HttpStatus fails");
					data = Integer.valueOf(-1);
				}
			} catch (ClientProtocolException e) {
				Log.e("ooooo", "e.printStackTrace() = " + e.toString());
				e.printStackTrace();
				data = Integer.valueOf(-1);
			} catch (IOException e) {
				Log.e("ooooo", "e.printStackTrace() = " + e.toString());
				e.printStackTrace();
				data = Integer.valueOf(-1);
			} catch (Exception e) {
				Log.e("ooooo", "e.printStackTrace() = " + e.toString());
				e.printStackTrace();
				data = Integer.valueOf(-1);
			}
			Log.e("ooooo", "data = " + data);
			return data;
		}

	}

	/**
	 * Fetches the body of a GET as a string, with 5000 ms connect and read timeouts. A non-200
	 * status or a protocol or I/O failure yields the literal "error" instead of throwing.
	 */
	static class DataCallable implements Callable<String> {
		String data = "";
		String httpUrl = "";

		DataCallable(String str) {
			httpUrl = str;
		}

		public String call() throws Exception {
			HttpGet httpget = new HttpGet(httpUrl);
			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 5000);
			try {
				HttpResponse response = httpClient.execute(httpget);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					data = EntityUtils.toString(response.getEntity());
				} else {
					data = "error";
				}
			} catch (ClientProtocolException e) {
				data = "error";
			} catch (IOException e) {
				data = "error";
			}
			return data;
		}

	}

	/**
	 * Runs the check synchronously on the calling thread. The result is true only when the
	 * callable returned 1; for example, a 404 reply gives -1 and false.
	 */
	public static boolean isNetworkAvailable(String url) {
		boolean flag = false;
		IsConnCallable isconn = new IsConnCallable(url);
		try {
			int result = isconn.call();
			Log.e("ooooo", "result = " + result);
			if (result == 1) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
			flag = false;
		}
		Log.e("ooooo", "flag = " + flag);
		return flag;
	}

	/**
	 * Returns the open response body only on HTTP 200; any other status, or a protocol or I/O
	 * failure, yields null. The caller owns the stream and must close it, as saveFile does.
	 */
	public static InputStream getInputStream(String url) {
		int TIMEOUT_CONNECTION = 10000; // 10 second
		int TIMEOUT_SOCKET = 20000;
		int SOCKET_BUFFER_SIZE = 8192;
		HttpParams httpParams = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
		// Set the default socket timeout (SO_TIMEOUT) in milliseconds which is
		// the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
		HttpConnectionParams.setSocketBufferSize(httpParams, SOCKET_BUFFER_SIZE);
		// Redirects are followed, so a 302 that leads to the file still ends in a 200 response and
		// a stream.
		HttpClientParams.setRedirecting(httpParams, true);
		String userAgent = "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; MASM; .NET4.0C; .NET4.0E)";
		HttpProtocolParams.setUserAgent(httpParams, userAgent);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpGet httpGet = new HttpGet(url);
		httpGet.addHeader("accept", "application/octet-stream");
		InputStream in = null;
		try {
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				in = response.getEntity().getContent();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return in;
	}

	/**
	 * Returns the body, "error" for a bad status or network failure, or "" if the callable throws
	 * anything else. getSaveXmlName relies on JSON parsing of either marker throwing.
	 */
	public static String getHttpGet(String url) {
		String data = "";
		DataCallable dc = new DataCallable(url);
		try {
			data = dc.call();
		} catch (Exception e) {
			data = "";
		}
		Log.e("ooooo", "data = " + data);
		return data;
	}

	/**
	 * Copies the download into file in 4096-byte chunks. It returns false without opening the file
	 * when getInputStream gives null. It also returns false, after logging, when reading or
	 * writing throws; the file may then hold partial data.
	 */
	public static boolean saveFile(String url, File file) {
		boolean flag = false;
		InputStream inputStream = getInputStream(url);
		if (inputStream != null) {
			BufferedOutputStream bos = null;
			flag = false;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(file));
				byte[] buff = new byte[4096];
				int len = 0;
				// read returns -1 at end of stream, and only the len bytes actually read are
				// written.
				while ((len = inputStream.read(buff)) != -1) {
					bos.write(buff, 0, len);
				}
				flag = true;
				return true;
			} catch (Exception e) {
				Log.i("Eggivy",
						(new StringBuilder("Failed to save image: ")).toString(),
						e);
				flag = false;
				return flag;
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (Exception e) {
				}
				try {
					if (bos != null) {
						bos.close();
					}
				} catch (Exception e) {
				}
			}
		}
		return flag;
	}

	public static String getSDPath(){ 
		File sdDir = null; 
	    boolean sdCardExist = Environment.getExternalStorageState()
                        .equals(android.os.Environment.MEDIA_MOUNTED);
        // 判断sd卡是否存在 
		if (sdCardExist) { 
			sdDir = Environment.getExternalStorageDirectory();
			// 获取跟目录 
		} 
		// If no SD card is mounted, sdDir stays null and this returns null.
		return sdDir == null ? null : (sdDir).toString(); 
	}
	/**
	 * Expects JSON with string keys "url" and "newconfig". When url is non-empty and newconfig
	 * differs from configversion, it downloads to prefix.plist.temp, renames that to
	 * prefix_newconfig.xml and keeps one version. For example, prefix "cfg", old "3" and new "4"
	 * give cfg_4.xml with cfg_3.xml deleted on success; on failure cfg_4.xml is deleted and
	 * cfg_3.xml is returned. Otherwise nothing is downloaded and the newconfig-named path is
	 * returned. Any exception gives null.
	 */
	public static File getSaveXmlName(String url, String configversion, File files, String prefix) {
		String data = getHttpGet(url);
		File file = null;
		try {
			JSONObject jobj = new JSONObject(data);
			String newurl = jobj.getString("url").toString().trim(); // 后台更新资源的地址
			String newconfigversion = jobj.getString("newconfig").toString() // 后台获得接口版本号
					.trim();
			File tempZipFile = new File(files, prefix + ".plist.temp");
			file = new File(files, prefix + "_" + newconfigversion + ".xml");
			// newconfig comes from the fetched JSON and becomes part of a file name. A value such
			// as "a/b" would put the file under cfg_a rather than files, so it is rejected and the
			// method returns null.
			if (!isInFolder(files, file)) {
				throw new IOException("Invalid config version: " + newconfigversion);
			}
			File filex = new File(files, prefix + "_" + configversion + ".xml");
			System.out.println("cclog curl=>" + newurl);
			if (!newurl.equals("") && !newconfigversion.equals(configversion)) {
				boolean flag = saveFile(newurl, tempZipFile);
				// The rename runs whatever flag is; when the download failed, the else branch
				// below deletes the renamed file.
				tempZipFile.renameTo(file);
				System.out.println("cclog isSaveSuccess=>" + flag);
				System.out.println("cclog configversion=>" + (!newconfigversion.equals(configversion)));
				if (flag && !newconfigversion.equals(configversion)) {
					if (filex.exists()) {
						filex.delete();
					}
				} else {
					if (file.exists()) {
						file.delete();
					}
					file = filex;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			file = null;
		}
		return file;
	}
	/**
	 * Compares canonical paths, so "." and ".." segments and symbolic links are resolved before
	 * the test. A null folder stands for the current working directory.
	 */
	private static boolean isInFolder(File folder, File file) throws IOException {
		File base = (folder == null ? new File("") : folder).getCanonicalFile();
		File parent = file.getCanonicalFile().getParentFile();
		return base.equals(parent);
	}
	public static String getVersionName(Activity activity){
		PackageManager packageManager = activity.getPackageManager();		
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(activity.getPackageName(),0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = packInfo.versionName;
		return version;
	}
	/**
	 * Returns "" rather than null when there is no WifiManager, no connection info or no MAC
	 * address.
	 */
	public static String getMacAddress(Activity activity) {
		String macAddress = null;
		WifiManager wifiMgr = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
		if (null != wifiInfo) {
			macAddress = wifiInfo.getMacAddress();
		}
		if (null == macAddress) {
			return "";
		} else {

			return macAddress;
		}
	}
	/**
	 * Reads the startTime, endTime and detail text of the root, then packs each "activitys"
	 * element's children into an int array. setLists is called once per such element, so with
	 * several elements only the last array is kept, and with none it is never called.
	 */
	public static ActivityDetail getXmlData(File xmlfile) throws DocumentException{

		ActivityDetail activityDetail = new ActivityDetail();
			SAXReader saxReader = new SAXReader();
			// Do not resolve external entities from the downloaded file
			saxReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			Document document = saxReader.read(xmlfile);
			Element root = document.getRootElement();

			activityDetail.setStartTime(root.elementText("startTime"));
			activityDetail.setEndTime(root.elementText("endTime"));
			activityDetail.setDetail(root.elementText("detail"));

			for (Iterator<Element> it = root.elementIterator("activitys"); it.hasNext();) {
				Element elementItem = it.next();
				List<Element> els = elementItem.elements();
				// The code only writes slots 0 and 1, so the array always has at least two
				// slots. The stored value is a type
				// digit followed by the number: gems "50" becomes 150, coins "50" becomes 250.
				int[] lists = new int[Math.max(2, els.size())]; // 最笨的办法 写死为两个类型
				for (Element element : els) {
					// Children of other types leave their slot at 0, and a repeated type
					// overwrites the earlier value.
					if (element.elementText("type").equals("gems")) { // 钻石
						lists[0] = Integer.valueOf("1"
								+ element.elementText("number"));
					}
					if (element.elementText("type").equals("coins")) { // 金币
						System.out.println("cclog=>2" + element.elementText("number"));
						lists[1] = Integer.valueOf("2"
								+ element.elementText("number"));
					}
				}

				activityDetail.setLists(lists);
			}
		
		return activityDetail;
	}
}
