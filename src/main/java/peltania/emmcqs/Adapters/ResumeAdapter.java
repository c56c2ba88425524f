/*
 * Lists quiz categories and lets the user resume or restart practice in one. A tap sets the shared
 * category field, reloads that category's questions into the Room database, then looks for saved
 * practice progress. With no progress, checkAds opens PracticeActivity as Inactive. With progress,
 * a dialog reports how far the user got and offers Resume (status Active) or Restart, which clears
 * progress and goes through goToQuiz. Every path ends in getToNext, sometimes after an
 * interstitial whose cadence lives in static fields on Constents.
 */
package peltania.emmcqs.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class ResumeAdapter extends RecyclerView.Adapter<ResumeAdapter.viewHolder> {

    Context context;
    List<CategoryModelClass> categoryModelClassList;
    List<QuestionModelClass> allQuestionModelClassList;
    String category;
    /**
     * Shared DAO, reassigned by each holder constructor to a fresh database instance. getQuestions
     * uses whichever was set last, and one always exists by the time a row can be tapped.
     */
    QuizDao quizDao;
    String strPractice = "practice";

    public ResumeAdapter(Context context, List<CategoryModelClass> categoryModelClassList, List<QuestionModelClass> allQuestionModelClassList) {
        this.context = context;
        this.categoryModelClassList = categoryModelClassList;
        this.allQuestionModelClassList = allQuestionModelClassList;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_resume,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        holder.tvSubCategory.setText(categoryModelClassList.get(position).getCategoryName());
        holder.itemView.setOnClickListener(v->{
            // Read on tap because nothing else sets category in this adapter. getQuestions, the
            // dialog and getToNext all read this field.
            category = categoryModelClassList.get(position).getCategoryName();
            getQuestions();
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
            // Builds the database with main-thread queries allowed, which getQuestions relies on
            // because it queries from a click handler.
            quizDao = Room
                    .databaseBuilder(context.getApplicationContext(),AppDatabase.class, "db_quiz_app")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                    .quizDao();
        }
    }

    /**
     * Same parallel-array reload as a fresh start: index j of the seven resource arrays describes
     * one question, and all must be at least as long as the questions array.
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



        // Removes the category's old question rows before reinsertion so repeated taps do not
        // duplicate them; saved progress is queried separately below.
        if (quizDao.getQuestionByCategory(this.category).size()>0){
            quizDao.deleteQuestionByCategory(this.category);
        }

        for (int j = 0; j<i;j++){
            if (this.category.equals(questionCategory[j])){
                QuestionsRoom questionsRoom = new QuestionsRoom(0,questionArray[j],optionA[j],optionB[j],optionC[j],optionD[j],correctOption[j],questionCategory[j],"Pending");
                quizDao.insertQuestion(questionsRoom);
            }
        }

        //Check Quiz Continue or Restart

        List<StartQuiz> quizQuestionsList = quizDao.getQuizQuestions(this.category,strPractice);

        if (quizQuestionsList.size()>0){
            // count ends as one more than the index of the last row whose status is not active, or
            // 0 when every row is active. E.g. statuses answered, answered, active, active give 2;
            // answered, active, answered give 3.
            int count = 0;
            for (int j= 0; j< quizQuestionsList.size();j++){
                if (!quizQuestionsList.get(j).getAnswerStatus().equals("active")){
                    count = j+1;
                }
            }
            // Progress exists, so the user chooses between resuming and restarting instead of the
            // quiz starting directly.
            methodQuizAllert(strPractice,count);
        }else {
            checkAds("Inactive");
        }

    }
    /**
     * Shows the resume-or-restart prompt; solvedQuestion only feeds the message text. Closing with
     * the cross icon cancels without navigating, so the user stays on the list.
     */
    private void methodQuizAllert(String strType , int solvedQuestion){

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_allert_quiz_status);

        //Setting Dialog height and width
        Window window = dialog.getWindow();
        // Full width and content height; the transparent background set next lets the layout draw
        // its own shape.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        //Initilization view
        TextView tvStatus = dialog.findViewById(R.id.tv_quiz_status_popup);
        TextView btnLeave = dialog.findViewById(R.id.btn_leave_quiz_status_allert);
        TextView btnContinue = dialog.findViewById(R.id.btn_continue_quiz_status_allert);
        ImageView imgCanceled = dialog.findViewById(R.id.img_close_popup);


        String strStatus = "You have done already " +String.valueOf(solvedQuestion) + " Questions "
                + "if you want resume, then click Resume otherwise click on Restart";
        tvStatus.setText(strStatus);

        imgCanceled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Restart opens a separate database instance, deletes this category's progress for the
        // given type through leaveQuiz, closes it, then opens the quiz as Inactive.
        btnLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                //Room Database
                AppDatabase appDatabase = Room.databaseBuilder(context.getApplicationContext(),AppDatabase.class, "db_quiz_app").allowMainThreadQueries()
                        .fallbackToDestructiveMigration().build();
                QuizDao quizDao = appDatabase.quizDao();
                quizDao.leaveQuiz(category,strType);
                appDatabase.close();
                dialog.cancel();
                goToQuiz("Inactive");


            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Resume is handled only for the practice type; any other type just closes the
                // dialog.
                if (strType.equals("practice")){
                    checkAds("Active");
                }
            }
        });
    }
    /**
     * Used by the restart path. Offline, ads are skipped and the counter is left untouched;
     * online, the normal ad cadence applies.
     */
    private void goToQuiz(String status){


        if (Constents.internetConnection){
            checkAds(status);
        }else {
            getToNext(status);
        }

    }


    /**
     * Same cadence as the category list: an ad is shown only when one is loaded and adsCount is 0.
     * Otherwise adsCount climbs to adsClick and then resets to 0, so with adsClick 3 an ad appears
     * on one navigation in four. The context must be an Activity for show.
     */
    private void checkAds(String status) {
        if (Constents.orignalInterstitialAd != null) {

            if (Constents.adsCount == 0){
                Constents.orignalInterstitialAd.show((Activity) context);

                // On the ad path, navigation waits for this callback, which fires on dismissal or
                // on a failure to show.
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Leaves zero so upcoming navigations skip ads, drops the used ad, and
                        // allows a new one to load.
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
                        // Nulled once displayed so a second tap cannot show the same ad.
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
            getToNext(status);
        }
    }

    /**
     * Starts PracticeActivity with the status extra, Active to resume or Inactive to start over,
     * and the tapped category.
     */
    private void getToNext(String status){
        Intent intent = new Intent(context,PracticeActivity.class).putExtra("status",status).putExtra("category",this.category);
        context.startActivity(intent);
    }
}
