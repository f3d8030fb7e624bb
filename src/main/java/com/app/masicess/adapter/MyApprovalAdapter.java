/*
 * Lists approval items using the same row_myrequest layout as the requests list, but shows only
 * each request's name and a details link. Rows alternate between two background shades by
 * position. Tapping the details link asks Navigator to load a detail fragment into the
 * content_home container, built from the whole item at that row. The fragment receives the full
 * response object rather than just an ID.
 */
package com.app.masicess.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.masicess.Navigator;
import com.app.masicess.R;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.fragment.MyAprrovalDetailsFragment;
import com.app.masicess.model.model.MyAppronalResponse;

import java.util.ArrayList;

public class MyApprovalAdapter  extends RecyclerView.Adapter<MyApprovalAdapter.ViewHolder> {
    String categoryId="";
    FragmentActivity act;
    int imgW,imgH;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    private ArrayList<MyAppronalResponse> itemsData;
    /**
     * The activity is kept because the click handler needs it both to build the fragment and to
     * pass to Navigator.
     */
    public MyApprovalAdapter(FragmentActivity act, ArrayList<MyAppronalResponse> itemsData) {
        this.act=act;
        this.itemsData =itemsData;
        languageSeassionManager=new LanguageSeassionManager(act);
        mSessionManager=new SessionManager(act);
    }

    @Override
    public MyApprovalAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_myrequest, viewGroup, false);
        return new MyApprovalAdapter.ViewHolder(itemLayoutView);
    }



    @Override
    public void onBindViewHolder(final MyApprovalAdapter.ViewHolder viewHolder, final int position) {
        if(itemsData.get(position)!=null){
            viewHolder.name.setText(itemsData.get(position).getRequestName());
            // The shared row layout carries a status text and a cancel icon that this list does
            // not fill, so both are hidden on every bind.
            viewHolder.status.setVisibility(View.GONE);
            viewHolder.cancel.setVisibility(View.GONE);
            // Even positions get the light grey shade and odd positions white. For example,
            // positions 0 and 2 are #f7f7f7 and position 1 is #ffffff.
            if (position%2==0){
                viewHolder.relative_parent.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }else {
                viewHolder.relative_parent.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // The listener captures the position at bind time and reads the item at that index
            // when tapped.
            viewHolder.detail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Navigator.loadFragment(act,
                            MyAprrovalDetailsFragment.newInstance(act,itemsData.get(position)), R.id.content_home, true,"");

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }
    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for its own position.
        return position;
    }
    /**
     * Holds the row's views, found once per holder. cancel and status are looked up even though
     * this adapter always hides them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView name,status;
        TextView detail;
        ImageView cancel;
        View relative_parent;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            name = itemLayoutView.findViewById(R.id.name);
            status=itemLayoutView.findViewById(R.id.status);
            detail = itemLayoutView.findViewById(R.id.details);
            cancel=itemLayoutView.findViewById(R.id.cancel);
            // The whole row view is stored here, so the background color set in binding fills the
            // entire row.
            relative_parent =  itemLayoutView;
        }

    }
}
