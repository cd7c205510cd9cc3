/*
 * Reads a text asset from the app's assets line by line into a list of strings.
 */
package com.elrelor.education.Utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;

public class GetAssetsTxt
{

    /**
     * Returns a raw ArrayList with one String per line, without line terminators; an empty file
     * gives an empty list. If anything throws, such as a missing asset name, the trace is printed
     * and null is returned, so callers must check for null.
     */
    public static ArrayList readAssetTxt(Context context, String fileName)
    {
        ArrayList ObjAreaList = null;
        String ObjAreaName = null;
        String Line = null;
        StringBuilder sb = null;
        try
        {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            LineNumberReader reader = new LineNumberReader(bufReader);
            Line = reader.readLine();
            sb = new StringBuilder();
            ObjAreaList = new ArrayList();
            while (Line != null)
            {
                // The builder only copies the line; setLength(0) clears it so each entry holds
                // exactly one line.
                sb.append(Line);
                ObjAreaName = sb.toString();
                ObjAreaList.add(ObjAreaName);
                sb.setLength(0);
                Line = reader.readLine();
            }

            reader.close();
            bufReader.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return ObjAreaList;
    }


}
