/*
 * Shows a phone-number prompt dialog whose texts come from a server config, submits the entered
 * number, and then shows a progress dialog with the result. Builder.create stores the app id,
 * channel and context in static fields and opens the prompt through showExitGameAlert. That method
 * binds the prompt's views to static fields, fetches the config on a background thread, caches it
 * through ShardPerfer and calls setview. showLoding opens the progress dialog, sends the number
 * from a background thread and posts the outcome to the static handler, which makes the view
 * changes. Every dialog these methods inflate overwrites the static view fields that the handler
 * works on.
 */
package com.cyledor.coco_dj;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyledor.coco_dj.http.Joyhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class JoyMainActivity extends Dialog {
     
	private static Context savedContext = null;
	static SharedPreferences  sharedPreferences;						
	static String code ;												
	static String notice_title ;										
	static String notice_content;										
	static String show_input ;											
	static String input_name ;											
	static String submit_button_name ;									
	static List list ;													
	static Context ctx ;												
	static String data_status;											
	static String ph;													
	static String ckid;													
	static String username;
	/**
	 * Views of the prompt dialog, assigned in showExitGameAlert; handler cases 3 and 4 write to
	 * them, so those cases need a prompt to have been inflated first.
	 */
	static TextView title_tv, show_tv,ph_tv;							
	static ImageView imb; 												
	static Button submit; 												
	static EditText ph_edt; 											
	/**
	 * Views of the progress dialog, assigned in showLoding and switched by handler cases 2 and 11.
	 */
	static ProgressBar progressbar;										
	static ProgressBar progressbar2;									
	static ProgressBar progressbar3;									
	static TextView coco_tv,coco_tv1;									
	static Button coco_but1,coco_but2;									
	/**
	 * The current progress dialog; the retry buttons of case 2 and MyCount.onFinish cancel it.
	 */
	static Dialog dlg;													
	static LinearLayout laly,lly;	
	static JoyMainActivity dtc_dialog;
	public JoyMainActivity(Context context, int theme) {
        super(context, theme);
        savedContext = context;
    }
	
	public JoyMainActivity(Context context) {
        super(context);
        savedContext = context;
    }
	/**
	 * Filled only by Builder.create and reused by the case 2 buttons to reopen the prompt or
	 * resend.
	 */
	static String appid ;												
	static String channel;										



	static Joyhttp joy = new Joyhttp();									
	/**
	 * Background threads post here instead of touching views; each what value selects one screen
	 * state of the two dialogs.
	 */
	private static Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch(msg.what){									
			// Submission failed or was refused: hide the spinners and show the row with a button
			// to reopen the prompt and one to resend the same number.
			case 2:   		 
				progressbar.setVisibility(View.GONE);  
				progressbar2.setVisibility(View.GONE);  
				progressbar3.setVisibility(View.VISIBLE);  
				coco_tv1.setVisibility(View.VISIBLE);
				coco_tv.setVisibility(View.GONE);
				laly.setVisibility(View.VISIBLE);				
			coco_but1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dlg.cancel();
					showExitGameAlert(ctx,appid,channel);
				}
			});	
			
			coco_but2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dlg.cancel();
					showLoding(ctx,appid,channel, ph);
				}
			});	
				break;
				
			// Config says no input (show_input "0"): show the cached title and content and hide
			// the input row and submit button.
			case 3: 	
				List lst = ShardPerfer.getShardPerferences(ctx);
				title_tv.setText(lst.get(0).toString());  
				show_tv.setText(lst.get(1).toString());   
				lly.setVisibility(View.GONE);
				submit.setVisibility(View.GONE);
				break;
			// Input shown: fill the labels from the cached list, using index 3 for the input hint
			// and index 4 for the button text.
			case 4: 	
				 List lst1  = ShardPerfer.getShardPerferences(ctx);
					title_tv.setText(lst1.get(0).toString()); 	
					show_tv.setText(lst1.get(1).toString());	
					ph_tv.setText(lst1.get(3).toString());	
					submit.setText(lst1.get(4).toString());	
					break;
			// Submission accepted: show the second bar and the success text, then close the
			// progress dialog after one second through MyCount.
			case 11: 
				progressbar.setVisibility(View.GONE);    
				progressbar2.setVisibility(View.VISIBLE);  
				coco_tv.setText("提交成功");
				JoyMainActivity.MyCount mc = new JoyMainActivity.MyCount(1 * 1000, 1 * 1000);  
				mc.start();  
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Builds and shows the prompt dialog, then loads its texts; appId and channelId are passed on
	 * to the fetch and to showLoding.
	 */
	static void showExitGameAlert(Context ctx,String appId,String channelId) {

		LayoutInflater inflater = LayoutInflater.from(ctx);
		final View window = inflater.inflate(
				MResource.getIdByName(ctx,"layout","initactivity"),
				null);
		
		
		Dialog dialog = new Dialog(ctx, MResource.getIdByName(ctx,"style","custom_dialog"));
		dialog.setContentView(window);
		dialog.show();
	
		ph_tv = (TextView)window.findViewById(MResource.getIdByName(ctx, "id", "ph_tv"));
		lly = (LinearLayout)window.findViewById(MResource.getIdByName(ctx,"id","nihao"));
	    title_tv = (TextView)window.findViewById(MResource.getIdByName(ctx,"id","title_tv"));
	    ImageButton title_img = (ImageButton)window.findViewById(MResource.getIdByName(ctx,"id","title_img"));
	    title_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	    
		show_tv = (TextView)window.findViewById(MResource.getIdByName(ctx,"id","show_tv"));
		ph_edt = (EditText)window.findViewById(MResource.getIdByName(ctx,"id","ph_edt"));
		submit = (Button)window.findViewById(MResource.getIdByName(ctx,"id","submit"));
		
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An eleven-character number starting with 13, 15 or 18 followed by eight digits,
				// e.g. "13812345678" matches, while "15412345678" fails because 15 may not be
				// followed by 4.
				Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");  
				Matcher m = p.matcher(ph_edt.getText().toString());  
				ph =ph_edt.getText().toString();
				if(m.matches() == true){
					// The prompt closes only on a match; a rejected number keeps it open with a
					// toast.
					showLoding(ctx,appId,channelId, ph);
					dialog.cancel();
				}else{
					Toast.makeText(ctx, "请输入正确的手机号", 0).show();
				}
			}
		});		

		
		// In both branches below, a fresh config is fetched and stored; when the outer check is
		// false, only the cached config is shown, and only if a title is cached.
		if(Joyhttp.note_Intent(ctx)){
			List list_shf = ShardPerfer.getShardPerferences(ctx);
			System.out.println(list_shf.get(0)+"=1");
			if(list_shf.get(0)==""){
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						String strs = joy.setEntity(appId,channelId);
						if(strs == null)
						{
							System.out.println(strs+"strs");
						}
						else
						{
							try {
								JSONObject json = new JSONObject(strs);
								
								String strjson = json.getString("code").toString();
								System.out.println(strjson);
								if("2".equals(strjson)){
									Message msg = handler.obtainMessage();
									msg.what = 5;
									handler.sendMessage(msg);
								}else{
									
									// The fields inside data are URL-decoded as UTF-8 before being
									// cached, so the handler reads plain text back from
									// ShardPerfer.
									JSONObject jsondata =new JSONObject(json.getString("data"));
									notice_title = URLDecoder.decode(jsondata.getString("notice_title"),"UTF-8"); 
									notice_content = URLDecoder.decode(jsondata.getString("notice_content"),"UTF-8"); 
									show_input = URLDecoder.decode(jsondata.getString("show_input"),"UTF-8"); 
									input_name = URLDecoder.decode(jsondata.getString("input_name"),"UTF-8"); 
									submit_button_name = URLDecoder.decode(jsondata.getString("submit_button_name"),"UTF-8"); 
									data_status = jsondata.getString("data_status");   
									System.out.println(notice_title+" "+notice_content+" "+show_input+" "+input_name+" "+submit_button_name);

									ShardPerfer.setShardPerferences(ctx, notice_title, notice_content, show_input, input_name, submit_button_name);
									// Called on the worker thread; setview only posts a message,
									// so the view updates still run on the handler.
									setview(ctx);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}else{
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							String ss = joy.setEntity(appId,channelId);
							if(ss == null)
							{
								System.out.println("网络异常");
							}
							else
							{
								try {
									JSONObject json = new JSONObject(ss);
									if("2".equals(json.getString("code"))){
										Message msg = handler.obtainMessage();
										msg.what = 5;
										handler.sendMessage(msg);
									}else{
										JSONObject jsondata =new JSONObject(json.getString("data"));
										notice_title = URLDecoder.decode(jsondata.getString("notice_title"),"UTF-8"); 
										notice_content = URLDecoder.decode(jsondata.getString("notice_content"),"UTF-8"); 
										show_input = URLDecoder.decode(jsondata.getString("show_input"),"UTF-8"); 
										input_name = URLDecoder.decode(jsondata.getString("input_name"),"UTF-8"); 
										submit_button_name = URLDecoder.decode(jsondata.getString("submit_button_name"),"UTF-8"); 
										data_status = jsondata.getString("data_status");   
										System.out.println(notice_title+" "+notice_content+" "+show_input+" "+input_name+" "+submit_button_name);
										data_status = URLDecoder.decode(jsondata.getString("data_status"),"UTF-8"); 
								
										ShardPerfer.setShardPerferences(ctx, notice_title, notice_content, show_input, input_name, submit_button_name);
										setview(ctx);
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}).start();				
				}
			
			// An Enter key event is consumed so it does nothing in the number field; other actions
			// go on to the default handling.
			ph_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
						return true;
					}
					return false;
				}
			});
		}else{
			List lts = ShardPerfer.getShardPerferences(ctx);
			if(lts.get(0)!=""){
				setview(ctx);
			}
		}
	}
	
	/**
	 * Reads show_input (index 2 of the cached list) and picks handler case 3 for "0" and case 4
	 * for any other value, including the empty default.
	 */
	public static void setview(Context ctx){
		System.out.println(ctx+"=ctx");
		List lst = ShardPerfer.getShardPerferences(ctx);
		System.out.println();
			String s = lst.get(2).toString();
			if("0".equals(s)){   
				Message msg = handler.obtainMessage();
				msg.what = 3;
				handler.sendMessage(msg);
			}else{
				Message msg = handler.obtainMessage();
				msg.what = 4;
				handler.sendMessage(msg);
			}
	}
	
	/**
	 * Shows the progress dialog, binds its views for the handler, then submits the number in the
	 * background.
	 */
	static void showLoding(Context ctx,String appId,String channelId, String ph) {
		LayoutInflater inflater = LayoutInflater.from(ctx);
		final View window = inflater.inflate(
				MResource.getIdByName(ctx, "layout", "loding"),
				null);
		dlg = new Dialog(ctx, MResource.getIdByName(ctx,
				"style", "custom_dialog"));
		dlg.setContentView(window);
		dlg.show();
		progressbar = (ProgressBar) window.findViewById(MResource.getIdByName(
				ctx, "id", "progressBar1"));
		progressbar2 = (ProgressBar) window.findViewById(MResource
				.getIdByName(ctx, "id", "progressBar2"));
		progressbar3 = (ProgressBar) window.findViewById(MResource
				.getIdByName(ctx, "id", "progressBar3"));
		coco_tv = (TextView)window.findViewById(MResource.getIdByName(
				ctx, "id", "coco_tv"));
		coco_tv1 = (TextView)window.findViewById(MResource.getIdByName(
				ctx, "id", "coco_tv1"));
		coco_but1 = (Button)window.findViewById(MResource.getIdByName(ctx, "id", "coco_but1"));
		coco_but2 = (Button)window.findViewById(MResource.getIdByName(ctx, "id", "coco_but2"));
		laly = (LinearLayout)window.findViewById(MResource.getIdByName(ctx, "id", "yicang"));
			
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				String ckid = JoyDevice.Ckid(ctx);
				// A null reply waits 3 s and shows the retry state; code "0" waits 2 s and shows
				// success; "1" and "2" wait 3 s and show the retry state; other codes post
				// nothing, so the spinner stays.
				String sbt = joy.setEntityButton(appId,channelId, ckid, ph);
				if(sbt == null)
				{
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = handler.obtainMessage();
						msg.what = 2;
						handler.sendMessage(msg);
				}
				else
				{
					try {
						JSONObject itson = new JSONObject(sbt);
						code = itson.getString("code");
						
						System.out.println(code+"=code");
						if("0".equals(code)){
							Thread.sleep(2000);
							handler.obtainMessage().what = 11;
							handler.sendEmptyMessage(11);  
							
						}else if("1".equals(code)){
							Thread.sleep(3000);
							Message msg = handler.obtainMessage();
							msg.what = 2;
							handler.sendMessage(msg);
						}else if("2".equals(code)){
							Thread.sleep(3000);
							Message msg = handler.obtainMessage();
							msg.what = 2;
							handler.sendMessage(msg);
						}else if(code.equals(null)){
							Message msg = handler.obtainMessage();
							msg.what = 3;
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Holds the app id, channel and context until create copies them into the statics the dialogs
	 * use.
	 */
	public static class Builder {

		private Context context;
        private String app_id;
        private String chaner_l;
        private View contentView;  
        

		public Builder(Context context,String app_id,String channe) {
			this.context = context;
			this.app_id = app_id;
			this.chaner_l = channe;
		}
		
		public Builder setContentView(View view) {  
			this.contentView = view;  
			return this;  
		}  

		/**
		 * Callers get null back; the prompt is created and shown inside showExitGameAlert.
		 */
		public JoyMainActivity create() {
			appid = app_id;
			channel = chaner_l;	
			ctx = context;
			showExitGameAlert( context, appid,channel);
			return null;
		}

	}
	
	   /**
	    * With both arguments 1000 ms, onTick logs once and onFinish cancels the progress dialog
	    * one second after the success message.
	    */
	   static class MyCount extends CountDownTimer {  
	        public MyCount(long millisInFuture, long countDownInterval) {  
	           super(millisInFuture, countDownInterval);  
	        }  
	  
	        @Override  
	        public void onFinish() {  
	        dlg.cancel();	
	        }  
	  
	        @Override  
	        public void onTick(long millisUntilFinished) { 
	        	   Log.e("TAG", "prepare exec JoyInterface.login "
	     	                   + millisUntilFinished / 1000L + " s after ");  
	        }  
	  }

}
