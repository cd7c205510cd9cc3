/*
 * Fills a ListView with three subject rows, each a map of drawable id, title from a string array,
 * a description line from an asset text file, and an ItemId index. onCreateView loads the titles
 * and finds the ListView before setupList runs, since setupList reads both. The static appContext
 * is set by newInstance and again by onCreateView. It is shared with ObjectItemClickListener,
 * which opens the detail screen for a tapped row.
 */
package com.elrelor.education.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.elrelor.education.R;
import com.elrelor.education.Utils.GetAssetsTxt;
import com.elrelor.education.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObjectListFragment extends Fragment {

	private static final int ZERO = 0;
	private static final int ONE = 1;
	private static final int TWO = 2;
	private static final int THREE = 3;
	private static final int FOUR = 4;
	private static final int FIVE = 5;
	private ListView listView = null;
	/**
	 * Filled in onCreateView and read by setupList.
	 */
	List titles;
	static Context appContext;
	public AdapterView.OnItemClickListener itemClickListener = new ObjectItemClickListener(this);
	private SimpleAdapter adapter;
	/**
	 * 创建一个新的ObjectListFragment实例，并保存传入的Context
	 * 
	 * @return 属于ObjectListFragment类型的对象
	 */
	static ObjectListFragment newInstance(Context context) {
		// appContext is static, so it is shared by every instance and read by
		// ObjectItemClickListener; onCreateView takes it again from the fragment's own activity.
		ObjectListFragment f = new ObjectListFragment();
		// Overwrites any earlier value, so the most recently created instance's context is used
		// until onCreateView replaces it.
		appContext = context;
		return f;
	}

	void selectItem(int position) {
	}

	private void bindViews(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.list);
	}

	/**
	 * Line i of objectintro.txt becomes row i's description, and a line that is absent or null
	 * gives an empty string; with a two-line file, the third row shows "".
	 */
	private void setupList() {
		ArrayList<String> readAssetTxt=GetAssetsTxt.readAssetTxt(appContext, "objectintro.txt");
		int size = readAssetTxt.size();
		ArrayList<HashMap<String, Object>> objects = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> object = new HashMap<String, Object>();
		object.put("image", R.drawable.chinese_img);
		object.put("objectname", titles.get(ZERO));
		if(size>0 && readAssetTxt.get(ZERO)!=null){
			object.put("content", readAssetTxt.get(ZERO));
		}else{
			object.put("content", "");
		}
		object.put("ItemId", ZERO);
		objects.add(object);

		object = new HashMap<String, Object>();
		object.put("image", R.drawable.english_img);
		object.put("objectname", titles.get(ONE));
		if(size>ONE && readAssetTxt.get(ONE)!=null){
			object.put("content", readAssetTxt.get(ONE));
		}else{
			object.put("content", "");
		}
		object.put("ItemId", ONE);
		objects.add(object);

		object = new HashMap<String, Object>();
		object.put("image", R.drawable.geography_img);
		object.put("objectname", titles.get(TWO));
		if(size>TWO && readAssetTxt.get(TWO)!=null){
			object.put("content", readAssetTxt.get(TWO));
		}else{
			object.put("content", "");
		}
		object.put("ItemId", TWO);
		objects.add(object);

		// The following entries are built but not added to the list
		object = new HashMap<String, Object>();
		object.put("image", R.drawable.b5);
		// Although this entry and the two after it are never shown, they still read titles up to
		// index five, so the string array needs at least six items or this throws.
		object.put("objectname", titles.get(THREE));
		if(size>THREE && readAssetTxt.get(THREE)!=null){
			object.put("content", readAssetTxt.get(THREE));
		}else{
			object.put("content", "");
		}
		object.put("ItemId", THREE);

		object = new HashMap<String, Object>();
		object.put("image", R.drawable.c3);
		object.put("objectname", titles.get(FOUR));
		if(size>FOUR && readAssetTxt.get(FOUR)!=null){
			object.put("content", readAssetTxt.get(FOUR));
		}else{
			object.put("content", "");
		}
		object.put("ItemId", FOUR);

		object = new HashMap<String, Object>();
		object.put("image", R.drawable.d5);
		object.put("objectname", titles.get(FIVE));
		if(size>FIVE && readAssetTxt.get(FIVE)!=null){
			object.put("content", readAssetTxt.get(FIVE));
		}else{
			object.put("content", "");
		}
		object.put("ItemId", FIVE);

		// keyName[i] is shown in view id[i] of listview_item; ItemId has no view and only rides
		// along for the click listener.
		String[] keyName = { "image", "objectname", "content" };
		int[] id = { R.id.objectimage,R.id.objectname, R.id.description };

		adapter = new SimpleAdapter(appContext, objects,R.layout.listview_item, keyName, id);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	
	}

	/**
	 * The order matters: the context comes first because the titles and setupList read it, and
	 * bindViews runs before setupList because setupList sets the adapter on listView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment the system re-creates skips newInstance, so the context comes from its own
		// activity.
		appContext = getActivity();
		// Get the root view
		View root = inflater.inflate(R.layout.fragment_objectlist, container,
				false);

		// get titles
		titles = Utils.StringArray2List(appContext,
				R.array.string_array_objectname);

		// Init view
		bindViews(root);
		setupList();

		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes the shared context to Utils.setOrientation each time the fragment resumes.
		Utils.setOrientation(appContext);
	}

}
