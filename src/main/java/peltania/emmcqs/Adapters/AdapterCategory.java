/*
 * Lists quiz categories and, when a row is tapped, rebuilds that category's questions in the local
 * Room database and opens PracticeActivity from the start. A tap sets the shared category field.
 * getQuestions then reloads the rows from string-array resources, discards any saved practice
 * progress and hands off to checkAds. checkAds may show the shared interstitial ad before
 * getToNext starts the activity. The ad cadence lives in static fields on Constents, so any other
 * code reading those fields shares it.
 */
package peltania.emmcqs.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import peltania.emmcqs.Activities.PracticeActivity;
import peltania.emmcqs.Constents;
import peltania.emmcqs.ModelClasses.CategoryModelClass;
import peltania.emmcqs.ModelClasses.QuestionModelClass;
import peltania.emmcqs.R;
import peltania.emmcqs.RoomDatabase.AppDatabase;
import peltania.emmcqs.RoomDatabase.QuestionsRoom;
import peltania.emmcqs.RoomDatabase.QuizDao;
import peltania.emmcqs.RoomDatabase.StartQuiz;

import java.util.List;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.viewHolder> {

    Context context;
    List<CategoryModelClass> categoryModelClassList;
    List<QuestionModelClass> allQuestionModelClassList;
    /**
     * Category name that the database reload and the outgoing intent use. It is written on every
     * bind and again on every tap, so it holds the tapped row only once a tap has happened.
     */
    String category;
    /**
     * Quiz-type key passed to the DAO to select practice-mode progress rows.
     */
    String strPractice = "practice";




    public AdapterCategory(Context context, List<CategoryModelClass> categoryModelClassList, List<QuestionModelClass> allQuestionModelClassList) {
        this.context = context;
        this.categoryModelClassList = categoryModelClassList;
        this.allQuestionModelClassList = allQuestionModelClassList;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_category,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        holder.tvSubCategory.setText(categoryModelClassList.get(position).getCategoryName());
        category = categoryModelClassList.get(position).getCategoryName();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read here because binding later rows overwrites the field. Without this,
                // getQuestions would load whichever row was bound last, not the tapped one.
                category = categoryModelClassList.get(position).getCategoryName();
                getQuestions();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryModelClassList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder{
        TextView tvSubCategory;



        public viewHolder(@NonNull View itemView) {
            super(itemView);
            tvSubCategory = itemView.findViewById(R.id.tv_subcategory_name);

        }
    }


    /**
     * Runs on the main thread, which the builder permits through allowMainThreadQueries. The seven
     * resource arrays are parallel: index j in each describes the same question, so each must be
     * at least as long as the questions array or the loop throws.
     */
    private void getQuestions(){
        String [] questionArray = context.getResources().getStringArray(R.array.questions);
        String [] optionA = context.getResources().getStringArray(R.array.optionA);
        String [] optionB = context.getResources().getStringArray(R.array.optionB);
        String [] optionC = context.getResources().getStringArray(R.array.optionC);
        String [] optionD = context.getResources().getStringArray(R.array.optionD);
        String [] correctOption = context.getResources().getStringArray(R.array.correctOption);
        String [] questionCategory = context.getResources().getStringArray(R.array.questionCategory);

        int i = questionArray.length;

        //Room Database
        AppDatabase appDatabase = Room.databaseBuilder(context.getApplicationContext(),AppDatabase.class, "db_quiz_app").allowMainThreadQueries().fallbackToDestructiveMigration()
                .build();
        QuizDao quizDao = appDatabase.quizDao();

        // Clearing the category first keeps repeated taps from piling up duplicate rows; the rows
        // are then re-inserted from resources with status Pending.
        if (quizDao.getQuestionByCategory(this.category).size()>0){
            quizDao.deleteQuestionByCategory(this.category);
        }

        for (int j = 0; j<i;j++){
            // Only entries whose category equals the tapped name are copied; e.g. if
            // questionCategory is {A, B, A}, tapping A inserts indices 0 and 2.
            if (this.category.equals(questionCategory[j])){
                QuestionsRoom questionsRoom = new QuestionsRoom(0,questionArray[j],optionA[j],optionB[j],optionC[j],optionD[j],correctOption[j],questionCategory[j],"Pending");
                quizDao.insertQuestion(questionsRoom);
            }
        }

        //Discard any unfinished practice quiz and start over

        List<StartQuiz> quizQuestionsList = quizDao.getQuizQuestions(this.category,strPractice);

        // Both branches open the quiz as Inactive; the only difference is that saved practice
        // progress is cleared first, so this list always restarts rather than resumes.
        if (quizQuestionsList.size()>0){
            quizDao.leaveQuiz(this.category,strPractice);
            checkAds("Inactive");
        }else {
            checkAds("Inactive");
        }
        appDatabase.close();



    }
    /**
     * Shows an interstitial only when one is loaded and adsCount is 0; otherwise it moves on at
     * once. With adsClick 2, adsCount runs 0 (ad shown, then 1 on dismissal), then 1 to 2, then 2
     * equals adsClick and resets to 0, so the next tap shows an ad again. The context must be an
     * Activity when an ad is shown.
     */
    private void checkAds(String status) {
        if (Constents.orignalInterstitialAd != null) {

            if (Constents.adsCount == 0){
                Constents.orignalInterstitialAd.show((Activity) context);

                // On the ad path, navigation happens only inside this callback, so the activity
                // starts after the ad closes or fails to show.
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Moves the counter off zero so the next taps skip ads, drops the spent
                        // ad, and sets the flag that allows a new ad to load.
                        Constents.adsCount++;
                        Constents.orignalInterstitialAd = null;
                        //load the ads
                        Constents.adsLoadingPermission = true;
                        getToNext(status);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // An ad that fails to show moves on as a dismissed one would.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Cleared as soon as the ad is on screen so no other tap tries to show the
                        // same ad object.
                        Constents.orignalInterstitialAd = null;
                    }
                });
            }else {
                if (Constents.adsCount== Constents.adsClick){
                    Constents.adsCount = 0;
                }else {
                    Constents.adsCount++;
                }
                getToNext(status);
            }
        }else {
            // With no ad loaded, the counter is left untouched and the quiz opens at once.
            getToNext(status);
        }
    }

    /**
     * Starts PracticeActivity with a status extra, always Inactive from this list, and the tapped
     * category.
     */
    private void getToNext(String status){
        Intent intent = new Intent(context,PracticeActivity.class).putExtra("status",status).putExtra("category",this.category);
        context.startActivity(intent);
    }
}
