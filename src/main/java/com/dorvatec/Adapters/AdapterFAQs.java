/*
 * Lists FAQ entries as rows of a question and its answer, drawn from two parallel string lists
 * where index i in one belongs with index i in the other. The row count comes from the questions
 * list alone. Taps on a row are passed on with the row's adapter position to an optional
 * ItemClickListener set through setClickListener.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.R;

import java.util.ArrayList;

public class AdapterFAQs extends RecyclerView.Adapter<AdapterFAQs.ViewHolder> {

    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;
    Context context;
    /**
     * The empty lists made here are replaced by the constructor arguments, so a null argument
     * makes the field null.
     */
    ArrayList<String> questionsList = new ArrayList<>();
    ArrayList<String> answersList = new ArrayList<>();

    // data is passed into the constructor
    public AdapterFAQs(Context context, ArrayList<String> questionsList, ArrayList<String> answersList) {
        this.context = context;
        this.questionsList = questionsList;
        this.answersList = answersList;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_faqs, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // answersList must be at least as long as questionsList: with 3 questions and 2 answers,
        // binding position 2 throws IndexOutOfBoundsException.
        holder.tvQuestion.setText(questionsList.get(position).toString());
        holder.tvAnswer.setText(answersList.get(position).toString());

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null questions list shows no rows; the answers list is never checked here.
        return questionsList == null ? 0 : questionsList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvQuestion, tvAnswer;

        ViewHolder(View itemView) {
            super(itemView);
            tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
            tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) when the item has been
            // removed but its view is still on screen, so the listener must allow for that value.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row is its own view type, so a holder is recycled only for the position it was made
        // for.
        return position;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
