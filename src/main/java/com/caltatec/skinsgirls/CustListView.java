/*
 * Adapter for a list whose rows pair a caption with an image: row i shows ImageText[i] in the text
 * view and has Glide load the drawable id ImageId[i] into the image view. Each getView call
 * inflates a new list_item_view row, and the row count comes from the id array alone.
 */
package com.caltatec.skinsgirls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

@SuppressWarnings("ALL")
public class CustListView extends BaseAdapter{
    private String ImageText[];
    private int ImageId[];
    private Context mContext;

    public CustListView(Context c,String ImageText[], int ImageId[] )
    {
        mContext = c;
        this.ImageId = ImageId;
        this.ImageText=ImageText;
        Log.d("Image count","" + getCount());
    }

    @Override
    public int getCount() {
        // ImageText must hold at least as many entries as ImageId, or getView throws
        // ArrayIndexOutOfBoundsException on the later rows; for example 5 ids with 3 captions
        // fails at row 3.
        return ImageId.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View list;
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = inflater.inflate(R.layout.list_item_view,null);
        ImageView listImg = (ImageView)list.findViewById(R.id.listimage);
        TextView listText = (TextView)list.findViewById(R.id.list_content);
        listText.setText(ImageText[i]);
        Glide.with(mContext).load(ImageId[i]).into(listImg);
        return list;
    }
}
