/*
 * Caches the five display strings of the prompt config in the private preferences file "joysdk"
 * and reads them back as a list in a fixed order.
 */
package com.cyledor.coco_dj;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ShardPerfer {

	static String notice_title ;										// 标题
	static String notice_content;										// 子标题
	static String show_input ;											// 输入框是否显示0表示不显示1表示显示
	static String input_name ;											// 输入框提示文字
	static String submit_button_name ;									// 提交按钮名字
	static String data_status;

	static SharedPreferences  sharedPreferences;						// 缓存类
	
	static List list ;
	/**
	 * Writes all five keys in one editor and commits synchronously; data_status is not stored.
	 */
	public static void setShardPerferences(Context ctx,String notice_title,String notice_content,String show_input,String input_name,String submit_button_name){
	 		sharedPreferences = ctx.getSharedPreferences("joysdk", ctx.MODE_PRIVATE);
	 		SharedPreferences.Editor editor=sharedPreferences.edit();
	 		editor.putString("notice_title", notice_title);
	 		editor.putString("notice_content", notice_content);
	 		editor.putString("show_input", show_input);
	 		editor.putString("input_name", input_name);
	 		editor.putString("submit_button_name", submit_button_name);
	 		editor.commit();
	}
	
	/**
	 * Returns a new list indexed 0 title, 1 content, 2 show_input, 3 input_name, 4
	 * submit_button_name; a key never written reads as "", so an empty cache gives five empty
	 * strings.
	 */
	public static List getShardPerferences(Context spfctx){
		sharedPreferences = spfctx.getSharedPreferences("joysdk", spfctx.MODE_PRIVATE);
		notice_title = sharedPreferences.getString("notice_title", "");
		notice_content = sharedPreferences.getString("notice_content", "");
		show_input = sharedPreferences.getString("show_input", "");
		input_name = sharedPreferences.getString("input_name", "");
		submit_button_name = sharedPreferences.getString("submit_button_name", "");
		list = new ArrayList();
		list.add(notice_title);
		list.add(notice_content);
		list.add(show_input);
		list.add(input_name);
		list.add(submit_button_name);
		return list;
	}
	
}
