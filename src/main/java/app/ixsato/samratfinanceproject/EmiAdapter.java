/*
 * Feeds a RecyclerView one row per Emi in the list given to the constructor. onCreateViewHolder
 * inflates emi_details, and the holder looks up its views once; onBindViewHolder then copies the
 * record's strings into them and picks one of two status switches. The list is kept by reference,
 * so the item count follows it, but the rows only redraw after the adapter is notified of changes.
 */
package app.ixsato.samratfinanceproject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

public class EmiAdapter extends RecyclerView.Adapter<EmiAdapter.EmiViewHolder> {


    private Context mCtx;
    private List<Emi> emiList;

    public EmiAdapter(Context mCtx, List<Emi> emiList) {
        this.mCtx = mCtx;
        this.emiList = emiList;
    }

    @Override
    public EmiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.emi_details, null);
        EmiViewHolder holder = new EmiViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(EmiViewHolder holder, int position) {
        Emi emi = emiList.get(position);

        holder.tv_eamt.setText(emi.getEamt());
        holder.tv_efine.setText(emi.getEfine());
        holder.tv_edamt.setText(emi.getEdamt());
        holder.tv_edat .setText(emi.getEdat());
        holder.tv_eramt.setText(emi.getEramt());
        holder.tv_epdat.setText(emi.getEpdat());
        holder.tv_epref.setText(emi.getEpref());

        // Exact, case-sensitive match: ACTIVE shows the first switch, while any other value, such
        // as active, shows the second; a null status would throw here.
        if(emi.getEstat().equals("ACTIVE")){

            // Both visibilities are set in each branch because recycled holders keep the state of
            // their previous row.
            holder.tv_estat1.setVisibility(View.VISIBLE);
            holder.tv_estat2.setVisibility(View.GONE);
        }

        else{

            holder.tv_estat2.setVisibility(View.VISIBLE);
            holder.tv_estat1.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return emiList.size();
    }

    /**
     * Looks up each view once per inflated row, so binding does not search the layout again.
     */
    class EmiViewHolder extends RecyclerView.ViewHolder {

        TextView tv_estat, tv_eamt, tv_efine, tv_edamt, tv_edat, tv_eramt, tv_epdat, tv_epref;
        Switch tv_estat1, tv_estat2;

        public EmiViewHolder(View view){
            super(view);

            tv_eamt = view.findViewById(R.id.tv_eamt);
            tv_efine = view.findViewById(R.id.tv_efine);
            tv_edamt = view.findViewById(R.id.tv_edamt);
            tv_edat = view.findViewById(R.id.tv_edat);
            tv_eramt = view.findViewById(R.id.tv_eramt);
            tv_epdat = view.findViewById(R.id.tv_epdat);
            tv_epref = view.findViewById(R.id.tv_eref);
            tv_estat1 = view.findViewById(R.id.tv_esat);
            tv_estat2 = view.findViewById(R.id.tv_esat2);

        }
    }
}
