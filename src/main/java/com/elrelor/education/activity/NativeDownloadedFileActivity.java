/*
 * Lists downloaded PDF files. The screen shows the storage directory path, starts
 * LoadNativeFileListTask and attaches a NativeFileAdapter to the list. reloadPdfList compares the
 * files list against the PDFs on disk and deletes the database records whose PDF is gone, so files
 * must be set before it is called.
 */
package com.elrelor.education.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.education.AppConfig;
import com.elrelor.education.R;
import com.elrelor.education.Utils.Utils;
import com.elrelor.education.adapter.NativeFileAdapter;
import com.elrelor.education.data.DatabaseManager;
import com.elrelor.education.data.ReadingMsgStruct;

import java.util.ArrayList;

public class NativeDownloadedFileActivity extends Activity 
{
	private static final int ACTION_CLOSE = 0;
	private TextView titleText;
	private ImageView backButton;
    Context context;
    DatabaseManager database = null;
    NativeFileAdapter adapter = null;
    private ListView listView = null;
    /**
     * Holds ReadingMsgStruct records; each record is matched against disk by its name plus ".pdf".
     */
    ArrayList files = null;
    
    private TextView waitingText;
    private RelativeLayout loadingLayout;
    private TextView pathText;
	
	private void initViews()
	{
		titleText = (TextView) findViewById(R.id.title_middle);
		backButton = (ImageView) findViewById(R.id.img_back);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.readingfiles));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new NativeFileRetryClickListener(this, ACTION_CLOSE));
		
		listView = (ListView) findViewById(R.id.native_file_pull_list_view);
		waitingText = (TextView) findViewById(R.id.id_loding_txt);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_view_layout);
        pathText = (TextView) findViewById(R.id.native_path_text);
        // The path is the external storage root followed by AppConfig.pdfDirPath, the same
        // directory reloadPdfList scans.
        pathText.setText(Environment.getExternalStorageDirectory() +AppConfig.pdfDirPath);
        new LoadNativeFileListTask(this).execute();
		
		adapter = new NativeFileAdapter(context);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Only the back button's code is handled; any other code does nothing.
	 */
	final void handleAction(int actionId) 
	{
        switch (actionId) 
        {
	        case ACTION_CLOSE:
	        	finish();
	        	break;
	        	
			default:
				break;
        }
	}
	
    public void HideWaiting()
    {
    	loadingLayout.setVisibility(View.GONE);
    }
    
    public void ShowWaiting(int resourceId) 
    {
    	waitingText.setText(resourceId);
		loadingLayout.setVisibility(View.VISIBLE);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.native_file_list);
		context = this;
		
		database = DatabaseManager.getInstance(context);
		
        initViews();
	}
	
	// drops database records of downloaded files that are no longer on disk
	public void reloadPdfList()
	{
		int inFlag = 0;
		ArrayList curFiles = Utils.getFileList(Environment.getExternalStorageDirectory() +AppConfig.pdfDirPath);
		// The scan runs only when the counts differ. For example, 4 records and 4 files on disk
		// skip it entirely even if the names differ, while 4 records and 3 files check every
		// record.
		if(files.size() != curFiles.size())
		{
			for(int i =0; i < files.size(); i++)
			{
				for(int j = 0; j < curFiles.size(); j++)
				{
					// A record named "Unit1" matches only a disk entry string exactly equal to
					// "Unit1.pdf"; the first match ends the inner loop.
					if((((ReadingMsgStruct)files.get(i)).name + ".pdf").equals(curFiles.get(j)))
					{
						inFlag = 1;
						break;
					}
					else
					{
						inFlag = 0;
					}
				}
				
				if(inFlag == 0)
				{
					// Deletion is keyed by the record name. files itself is not modified, so
					// files.size() stays fixed during the loop.
					database.DelDownloadFileInfo(context, ((ReadingMsgStruct)files.get(i)).name);
				}
			}
		}
	}
}
