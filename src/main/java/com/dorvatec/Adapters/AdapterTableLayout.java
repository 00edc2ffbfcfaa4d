/*
 * Builds a product comparison table inside a RecyclerView that has at most one item; the whole
 * table lives in that item's TableLayout. Binding clears the table, then adds a header row with
 * one cell per product: image, name, whole-number price in AED, and a "Go To Shop" button that
 * opens WebViewActivity with the product's URL. It then adds one row per entry of
 * getAdditionalSpecifications, with a label-and-value cell for each product. The table width comes
 * from the product count, and each specification entry must line up with the product list by
 * index.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.WebViewActivity;
import com.dorvatec.DataModels.CompareProduct;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterTableLayout extends RecyclerView.Adapter<AdapterTableLayout.ViewHolder>{

    private LayoutInflater layoutInflater;
    /**
     * This is the single data source for the table. notify swaps it, and getItemCount reports one
     * row while it is non-null.
     */
    private CompareProduct compareProduct;
    private ItemClickListener mClickListener;

    Context context;

    public AdapterTableLayout(Context context, CompareProduct compareProduct) {
        this.context = context;
        this.compareProduct = compareProduct;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_table_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The width is set in pixels at 400 per product, so three products give a 1200 px table.
        holder.tbCompare.getLayoutParams().width = (compareProduct.getProducts().size() * 400);
        // a rebound holder still holds the rows built for the previous data
        holder.tbCompare.removeAllViews();

        // This loop runs exactly once and builds only the header row.
        for (int i = 0; i < 1; i++) {

            TableRow tableRow= new TableRow(context);


            // There is one header cell per product, in getProducts() order, so column j always
            // belongs to product j, here and in every specification row.
            for (int j = 0; j < compareProduct.getProducts().size(); j++) {

                LinearLayout llCell = new LinearLayout(context);
                llCell.setBackground(context.getResources().getDrawable(R.drawable.border_table));
                llCell.setOrientation(LinearLayout.VERTICAL);
                llCell.setGravity(Gravity.CENTER);
                // The same params object, 300 px wide with wrapped height, is shared by the image,
                // name and price views of the cell.
                LinearLayout.LayoutParams itemParams=new LinearLayout.LayoutParams(300,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.setMargins(10,15,10,15);

                Typeface fontLatoRegular = ResourcesCompat.getFont(context, R.font.lato_regular);
                Typeface fontLatoBlack = ResourcesCompat.getFont(context, R.font.lato_black);

                CircleImageView ivProductMain = new CircleImageView(context);
                // centerInside with resize(180,180) scales the image to fit inside 180 by 180 px
                // while keeping its aspect ratio.
                Picasso.get().load(compareProduct.getProducts().get(j).getMainImage())
                        .centerInside()
                        .resize(180,180)
                        .into(ivProductMain);
                ivProductMain.setLayoutParams(itemParams);

                TextView tvProductName = new TextView(context);
                // Two fixed lines with an end ellipsis keep the name area the same height in every
                // header cell, whatever the name length.
                tvProductName.setLines(2);
                tvProductName.setTextSize(12);
                tvProductName.setEllipsize(TextUtils.TruncateAt.END);
                tvProductName.setTextColor(context.getResources().getColor(R.color.app_darkgrey));
                tvProductName.setTypeface(fontLatoRegular);
                tvProductName.setText(compareProduct.getProducts().get(j).getProductName());
                tvProductName.setLayoutParams(itemParams);

                TextView tvProductPrice = new TextView(context);
                tvProductPrice.setTextColor(context.getResources().getColor(R.color.app_orange));
                tvProductPrice.setTextSize(14);
                tvProductPrice.setGravity(Gravity.CENTER);
                tvProductPrice.setTypeface(fontLatoBlack, Typeface.BOLD);
                // intValue drops the fractional part rather than rounding, so 149.99 is shown as
                // "149 AED".
                Integer productPrice = compareProduct.getProducts().get(j).getRegularPrice().intValue();
                tvProductPrice.setText(productPrice.toString() +" AED");
                tvProductPrice.setLayoutParams(itemParams);

                LinearLayout llButton = new LinearLayout(context);
                llButton.setOrientation(LinearLayout.VERTICAL);
                llButton.setGravity(Gravity.CENTER);
                // The button fills its wrapper's width and is 85 px tall, with 15 px margins on
                // every side.
                LinearLayout.LayoutParams buttonParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        85);
                buttonParams.setMargins(15,15,15,15);
                Button btnGoToShop = new Button(context);
                btnGoToShop.setText("Go To Shop");
                btnGoToShop.setBackground(context.getResources().getDrawable(R.drawable.rounded_border_button_green));
                btnGoToShop.setTextSize(10);
                btnGoToShop.setTextColor(context.getResources().getColor(R.color.white));
                // The loop index is copied into a final local because the anonymous listener can
                // only capture an effectively final variable. Each button therefore opens the URL
                // of its own column's product, read when the button is tapped.
                final int finalJ = j;
                btnGoToShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("URL", compareProduct.getProducts().get(finalJ).getURL());
                        context.startActivity(intent);
                    }
                });

                btnGoToShop.setLayoutParams(buttonParams);
                llButton.addView(btnGoToShop);

                llCell.addView(ivProductMain);
                llCell.addView(tvProductName);
                llCell.addView(tvProductPrice);
                llCell.addView(llButton);
                // Each cell is stacked top to bottom as image, name, price, then button.
                tableRow.addView(llCell);

            }

            holder.tbCompare.addView(tableRow);

        }

        // Each specification entry becomes one row with a cell per product, so every entry needs
        // at least products.size() + 1 items. For example, with three products,
        // ["Color","Red","Blue","Black"] gives cells Color/Red, Color/Blue and Color/Black.
        for (int k = 0; k < compareProduct.getAdditionalSpecifications().size(); k++) {

            TableRow tableRow= new TableRow(context);

            for (int l = 0; l < compareProduct.getProducts().size(); l++) {

                LinearLayout llCell = new LinearLayout(context);
                llCell.setBackground(context.getResources().getDrawable(R.drawable.border_table));
                llCell.setOrientation(LinearLayout.VERTICAL);
                llCell.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams itemParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.setMargins(10,15,10,15);


                Typeface fontLatoRegular = ResourcesCompat.getFont(context, R.font.lato_regular);
                Typeface fontLatoBlack = ResourcesCompat.getFont(context, R.font.lato_black);

                TextView tvLabel = new TextView(context);
                tvLabel.setTextColor(context.getResources().getColor(R.color.app_darkgrey));
                tvLabel.setTextSize(10);
                tvLabel.setTypeface(fontLatoBlack);
                // The same label is repeated in every cell of the row, above that product's value.
                tvLabel.setText(compareProduct.getAdditionalSpecifications().get(k).get(0).toString());
                tvLabel.setLayoutParams(itemParams);


                // entry 0 is the label, product values follow from index 1
                TextView tvValue = new TextView(context);
                tvValue.setTextColor(context.getResources().getColor(R.color.app_green));
                tvValue.setTextSize(12);
                tvValue.setTypeface(fontLatoRegular);
                // l + 1 skips past the label; an entry shorter than products.size() + 1 throws
                // IndexOutOfBoundsException here.
                tvValue.setText(compareProduct.getAdditionalSpecifications().get(k).get(l + 1).toString());
                tvValue.setLayoutParams(itemParams);


                llCell.addView(tvLabel);
                llCell.addView(tvValue);
                tableRow.addView(llCell);

            }

            holder.tbCompare.addView(tableRow);

        }

    }

    public int getItemViewType(int position) {
        return (position);
    }

    @Override
    public int getItemCount() {
        // The whole table is a single item, so the count is 1 whenever data is present and 0 when
        // compareProduct is null.
        return compareProduct == null ? 0  : 1;
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // id indexes the product list, not the adapter, which only has position 0; getItem(1)
        // returns the second product's code.
        return compareProduct.getProducts().get(id).getProductCode();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TableLayout tbCompare;

        ViewHolder(View itemView) {
            super(itemView);
            tbCompare = itemView.findViewById(R.id.tableLayout);
            // Binding sets listeners only on the shop buttons, so this listener on itemView stays
            // in place and reports position 0, the only item.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Swaps in new comparison data and rebinds the single row, which clears and rebuilds the
     * table.
     */
    public void notify(CompareProduct compareProduct) {
        this.compareProduct = compareProduct;
        notifyDataSetChanged();
    }
}
