/*
 * Runs favorite-list database operations for baby names, articles and questions off the main
 * thread and reports each outcome through a FavoriteQuerisInterface callback. Reads subscribe to
 * RxJava Singles from AppDatabase on the IO scheduler and also deliver their results there, so
 * read callbacks must not touch views directly. Writes wrap an AppDatabase call in a Completable
 * that runs on IO and reports a fixed success or failure string on the Android main thread. Each
 * call subscribes at once and keeps no Disposable, so nothing here can cancel an operation once it
 * has started.
 */
package com.torrifen.torrifen.domain.local.db.favorite;

import android.content.Context;

import androidx.room.EmptyResultSetException;

import com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse;
import com.torrifen.torrifen.domain.backend.models.others.NewsFeedItem;
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FavoriteQuerisManager {

    /**
     * Database obtained once in the constructor; every method delegates to it.
     */
    private AppDatabase appDatabase;

    public FavoriteQuerisManager(Context context) {
       // The Context is used only to obtain the database and is not stored.
       appDatabase = AppDatabase.getAppDatabase(context);
    }
    // favorite Methedes



   public void getAllFaroiteList(FavoriteQuerisInterface fqi){
       // subscribeOn and observeOn both use IO, so the query and the callback both run on an IO
       // thread. The success payload is the list AppDatabase emits, passed as Object; on error
       // only the throwable's message is passed, and that message can be null.
       appDatabase.getAllFavoriteList().subscribeOn(Schedulers.io()).
               observeOn(Schedulers.io()).

               subscribe(babyNamesSearchResponses -> {fqi.sucessQuery(babyNamesSearchResponses);}
                       , throwable -> {fqi.failQuery(throwable.getMessage());});
   };

    public  void  checkIfItemIsFavorite(String name,FavoriteQuerisInterface fqi ){
        // Every error from getFavoriteRow goes to failQuery, with no special case for an empty
        // result; both callbacks run on an IO thread.
        appDatabase.getFavoriteRow(name).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).

                subscribe((games) -> fqi.sucessQuery(games),
                        (throwable) ->  fqi.failQuery(throwable.getMessage()));

    }

    public void insertNewData(BabyNamesSearchResponse data, FavoriteQuerisInterface favoriteQuerisInterface) {
        // fromAction defers the insert until subscription. subscribeOn(io) runs it on an IO thread
        // and observeOn(main) moves the callbacks to the main thread, whatever order the two
        // operators are written in.
        Completable.fromAction(() -> {
            appDatabase.insertAll(data);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                     favoriteQuerisInterface.sucessQuery("Done add item");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception is replaced by a fixed message, so the cause never reaches
                        // the callback.
                        favoriteQuerisInterface.failQuery("fail to  add item");
                    }
                });

    }
    public void insertNewData(List<BabyNamesSearchResponse> data, FavoriteQuerisInterface fqi) {

    }



    public void delete(String name, FavoriteQuerisInterface favoriteQuerisInterface) {
        // The delete runs on IO and reports on the main thread, following the same pattern as
        // insertNewData.
        Completable.fromAction(() -> {
            appDatabase.delete(name);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        favoriteQuerisInterface.sucessQuery("Done remove item");
                    }

                    @Override
                    public void onError(Throwable e) {
                        favoriteQuerisInterface.failQuery("fail to  remove item");

                    }
                });

    }

    // favorite articles .. mqalat
    public void getAllFaroiteList_Artical(FavoriteQuerisInterface fqi){
        // Same IO-only threading as getAllFaroiteList, applied to the article favorites.
        appDatabase.getAllFavoriteList_FavArtical().subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).

                subscribe(babyNamesSearchResponses -> {fqi.sucessQuery(babyNamesSearchResponses);}
                        , throwable -> {fqi.failQuery(throwable.getMessage());});
    };

    public  void  checkIfItemIsFavorite_Artical(String name,FavoriteQuerisInterface fqi ){
        appDatabase.getFavoriteRow_FavArtical(name).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).

                subscribe((games) -> fqi.sucessQuery(games),
                        (throwable) ->  fqi.failQuery(throwable.getMessage()));

    }

    public void insertNewData_Artical(NewsFeedItem data, FavoriteQuerisInterface favoriteQuerisInterface) {
        Completable.fromAction(() -> {
            // Same deferred write pattern; only the delegated call and the success string differ.
            appDatabase.insertAll_FavArtical(data);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        favoriteQuerisInterface.sucessQuery("تمت الإضافة الي المقالات المفضلة");
                    }

                    @Override
                    public void onError(Throwable e) {
                        favoriteQuerisInterface.failQuery("fail to  add item");
                    }
                });

    }
    public void insertNewData_Artical(List<BabyNamesSearchResponse> data, FavoriteQuerisInterface fqi) {

    }



    public void delete_Artical(String name, FavoriteQuerisInterface favoriteQuerisInterface) {
        Completable.fromAction(() -> {
            appDatabase.delete_FavArtical(name);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        favoriteQuerisInterface.sucessQuery("تم الحذف من المقالات المفضلة");
                    }

                    @Override
                    public void onError(Throwable e) {
                        favoriteQuerisInterface.failQuery("fail to  remove item");

                    }
                });

    }


    // QUESTIONS ....
    public void getAllFavoriteList_FavQuestions(FavoriteQuerisInterface fqi) {
        // Question favorites list, again delivered to the callback on an IO thread.
        appDatabase.getAllFavoriteList_FavQuestions().subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).

                subscribe(babyNamesSearchResponses -> {
                            fqi.sucessQuery(babyNamesSearchResponses);
                        }
                        , throwable -> {
                            fqi.failQuery(throwable.getMessage());
                        });
    }

// check if quetion is favorite
    public void checkIfItemIsFavorite_Question(int name,FavoriteQuerisInterface fqi ){
        // The int id is passed straight to getFavoriteRow_FavQuestions, and any error reaches
        // failQuery unchanged.
        appDatabase.getFavoriteRow_FavQuestions(name).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).

                subscribe((games) -> fqi.sucessQuery(games),
                        (throwable) ->  fqi.failQuery(throwable.getMessage()));

    }

    public void findById_favorite_questions_ui(String nid,FavoriteQuerisInterface fqi ){
        // Looks up a favorite question by nid and turns "not found" into a success with null, so
        // callers can read a null payload as "not a favorite".
        appDatabase.findById_favorite_questions_ui(nid).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                subscribe((games) -> fqi.sucessQuery(games),
                        (throwable) -> {
                            // EmptyResultSetException is what a Room Single raises when its lookup
                            // matches no row, as the DAO's findById_favorite_questions_ui in this
                            // package does. Mapping it to sucessQuery(null) keeps "absent" apart
                            // from real failures, whose message still goes to failQuery.
                            if ( throwable instanceof EmptyResultSetException) {
                                fqi.sucessQuery(null);
                            }else{
                                fqi.failQuery(throwable.getMessage());
                            }

                        });

    }
    // add to favroite questions


    public void insertAll_FavQuestions(QuestionResponse data, FavoriteQuerisInterface favoriteQuerisInterface) {
        Completable.fromAction(() -> {
            // Same deferred write pattern, storing one QuestionResponse on IO and reporting on the
            // main thread.
            appDatabase.insertAll_FavQuestions(data);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        favoriteQuerisInterface.sucessQuery("تمت الإضافة الي الأسئلة المفضلة");
                    }

                    @Override
                    public void onError(Throwable e) {
                        favoriteQuerisInterface.failQuery("fail to  add item");
                    }
                });

    }
    public void delete_FavQuestions(int name, FavoriteQuerisInterface favoriteQuerisInterface) {
        Completable.fromAction(() -> {
            // Deletes by the integer question id on IO and reports the outcome on the main thread.
            appDatabase.delete_FavQuestions(name);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        favoriteQuerisInterface.sucessQuery("تم الحذف من الأسئلة المفضلة");
                    }

                    @Override
                    public void onError(Throwable e) {
                        favoriteQuerisInterface.failQuery("fail to  remove item");

                    }
                });

    }


    /**
     * Takes no callback; completion and errors reach the observer below and are not passed on to
     * anyone.
     */
    public void deleteAll() {
        Completable.fromAction(() -> {
            appDatabase.deleteAll();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

}
