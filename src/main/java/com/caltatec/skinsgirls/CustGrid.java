/*
 * Adapter that turns an array of drawable resource ids into grid cells, one per id in array order.
 * Each getView call inflates the grid_item layout without a parent and has Glide load the id at
 * that position into the cell's image view.
 */
package com.caltatec.skinsgirls;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

@SuppressWarnings("ALL")
public class CustGrid extends BaseAdapter{

    private int Imageid[];
    private Context mContext;

    public CustGrid(Context c,int Imageid[] )
    {
        mContext = c;
        this.Imageid = Imageid;
        Log.e("Image count","" + getCount());
    }

    @Override
    public int getCount() {
        // The cell count is the array length, so position i maps to Imageid[i]; the constructor
        // logs this count, so a null array fails there already.
        return Imageid.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View grid;
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        grid = inflater.inflate(R.layout.grid_item,null);
        ImageView img_grid = (ImageView)grid.findViewById(R.id.grid_image);
        Glide.with(mContext).load(Imageid[i]).into(img_grid);
        return grid;
    }
}
