/*
 * Lists frequently asked questions with their answers in a vertical list. The questions and
 * answers come from two string array resources, are copied into lists, and are handed to the
 * adapter, which pairs them by index, so the two arrays need matching order and length. The
 * fragment registers itself as the adapter's click listener, but its onItemClick does nothing.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterFAQs;
import com.dorvatec.R;

import java.util.ArrayList;
import java.util.Arrays;

public class FAQsFragment extends Fragment implements AdapterFAQs.ItemClickListener {

    //Views
    RecyclerView rvQuestionsAnswers;

    ArrayList<String> questionsList = new ArrayList<>();
    ArrayList<String> answersList = new ArrayList<>();

    private AdapterFAQs adapterFAQs;

    public FAQsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_faqs, null);

        rvQuestionsAnswers = view.findViewById(R.id.rv_questions_answers);

        String[] questionsArray = getResources().getStringArray(R.array.questions);
        String[] answersArray = getResources().getStringArray(R.array.answers);

        // Wrapping in a new ArrayList gives resizable lists rather than the fixed-size view that
        // Arrays.asList returns over the array.
        questionsList = new ArrayList<>(Arrays.asList(questionsArray));
        answersList = new ArrayList<>(Arrays.asList(answersArray));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,   false);

        rvQuestionsAnswers.setLayoutManager(layoutManager);


        // set up the RecyclerView
        adapterFAQs = new AdapterFAQs(getActivity(), questionsList, answersList);
        adapterFAQs.setClickListener(this);
        rvQuestionsAnswers.setAdapter(adapterFAQs);
        return view;
    }


    /**
     * Item taps reach here and are ignored; any expanding of answers is left to the adapter.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

}
