/*
 * Creates view models for three screens from one shared factory that holds the Application and
 * four repositories. On the first getInstance call, each repository is wired from the database
 * singleton, a remote source built from remote helper classes plus the Context, and a local source
 * with its own new AppExecutors. The finished factory is then cached in a volatile static field.
 * The lifecycle library later calls create with a class, and create picks the constructor whose
 * class that argument accepts and passes in the repositories it needs. destroyInstance drops the
 * cached factory, so the next getInstance builds a new one.
 */
package com.pritetro.wahiidriver;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pritetro.wahiidriver.data.source.local.AppDatabase;
import com.pritetro.wahiidriver.data.source.local.OrdersLocalDataSource;
import com.pritetro.wahiidriver.data.source.local.UserProfileLocalDataSource;
import com.pritetro.wahiidriver.data.source.local.UsersLocalDataSource;
import com.pritetro.wahiidriver.ui.login.LoginViewModel;
import com.pritetro.wahiidriver.ui.order.OrderViewModel;
import com.pritetro.wahiidriver.ui.orders.OrdersViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Created once when the class initializes; the null argument only fills the marker parameter
     * of the public constructor.
     */
    public static final Companion Companion = new Companion(null);
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory INSTANCE;
    private final Application application;
    private final com.pritetro.wahiidriver.data.source.AuthRepository authRepository;
    private final com.pritetro.wahiidriver.data.source.DriverRepository userProfileRepository;
    private final com.pritetro.wahiidriver.data.source.OrdersRepository ordersRepository;
    private final com.pritetro.wahiidriver.data.source.UserRepository usersRepository;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Pairs a remote auth source, built from a remote-source object, a controller object and
         * the Context, with a local source over the database's auth DAO. The repository's own
         * getInstance receives both.
         */
        private final com.pritetro.wahiidriver.data.source.AuthRepository provideAuthRepository(Context context) {

            AppDatabase instance = AppDatabase.Companion.getInstance(context);

            com.pritetro.wahiidriver.data.source.remote.AuthRepository remoteSource = new com.pritetro.wahiidriver.data.source.remote.AuthRepository(new com.pritetro.wahiidriver.data.source.remote.retrofit.AuthRemoteSource(), new com.pritetro.wahiidriver.data.source.firebase.AuthFirebaseController(), context);

            return com.pritetro.wahiidriver.data.source.AuthRepository.Companion.getInstance(remoteSource, com.pritetro.wahiidriver.data.source.local.AuthLocalSource.Companion.getInstance(new AppExecutors(), instance.authDao()));
        }

        /**
         * Same wiring for orders: the remote side combines two source objects, a remote order
         * source and the Context, and the local side uses the orders DAO.
         */
        private final com.pritetro.wahiidriver.data.source.OrdersRepository provideOrdersRepository(Context context) {
            AppDatabase instance = AppDatabase.Companion.getInstance(context);

            com.pritetro.wahiidriver.data.source.remote.OrderRepository remoteSource = new com.pritetro.wahiidriver.data.source.remote.OrderRepository(new com.pritetro.wahiidriver.data.source.firebase.FirebaseOrdersSource(), new com.pritetro.wahiidriver.data.source.firebase.FirebaseOrderSource(), new com.pritetro.wahiidriver.data.source.remote.retrofit.OrderRemoteSource(), context);

            return com.pritetro.wahiidriver.data.source.OrdersRepository.Companion.getInstance(remoteSource, OrdersLocalDataSource.Companion.getInstance(new AppExecutors(), instance.ordersDao()));
        }

        /**
         * Builds the DriverRepository stored as userProfileRepository; its local side uses
         * userDao, not usersDao.
         */
        private final com.pritetro.wahiidriver.data.source.DriverRepository provideUserProfileRepository(Context context) {
            AppDatabase instance = AppDatabase.Companion.getInstance(context);

            com.pritetro.wahiidriver.data.source.remote.DriverRepository remoteSource = new com.pritetro.wahiidriver.data.source.remote.DriverRepository(new com.pritetro.wahiidriver.data.source.firebase.FirebaseDriverSource(), context);

            return com.pritetro.wahiidriver.data.source.DriverRepository.Companion.getInstance(remoteSource, UserProfileLocalDataSource.Companion.getInstance(new AppExecutors(), instance.userDao()));
        }

        /**
         * The UserRepository pairs a remote user source with a local source over usersDao.
         */
        private final com.pritetro.wahiidriver.data.source.UserRepository provideUsersRepository(Context context) {
            AppDatabase instance = AppDatabase.Companion.getInstance(context);

            return com.pritetro.wahiidriver.data.source.UserRepository.Companion.getInstance(new com.pritetro.wahiidriver.data.source.remote.UserRepository(new com.pritetro.wahiidriver.data.source.firebase.FirebaseUserSource(), context), UsersLocalDataSource.Companion.getInstance(new AppExecutors(), instance.usersDao()));
        }

        public final void destroyInstance() {
            // Written without taking the lock, so a getInstance already inside its synchronized
            // block may still publish a factory right after this.
            ViewModelFactory.INSTANCE = null;
        }

        // Double-checked locking on the class to build the shared factory once.
        public final ViewModelFactory getInstance(Application application) {
            // A single volatile read goes into a local, so once the factory exists the common path
            // costs one read and no lock.
            ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
            if (viewModelFactory == null) {
                synchronized (ViewModelFactory.class) {
                    // Reads again under the lock, because another thread may have built and
                    // published the factory between the first check and acquiring the lock.
                    viewModelFactory = ViewModelFactory.INSTANCE;
                    if (viewModelFactory == null) {
                        Companion companion = ViewModelFactory.Companion;
                        // Repositories get the application context so they do not keep an Activity
                        // alive.
                        Context applicationContext = application.getApplicationContext();
                        com.pritetro.wahiidriver.data.source.AuthRepository authRepository = companion.provideAuthRepository(applicationContext);
                        com.pritetro.wahiidriver.data.source.DriverRepository userProfileRepository = companion.provideUserProfileRepository(applicationContext);
                        com.pritetro.wahiidriver.data.source.OrdersRepository ordersRepository = companion.provideOrdersRepository(applicationContext);
                        // The users repository is built last, inline, after auth, driver and
                        // orders.
                        viewModelFactory = new ViewModelFactory(application, authRepository, userProfileRepository, ordersRepository, companion.provideUsersRepository(applicationContext), null);
                        // Published only after the constructor returns, so the volatile write is
                        // never seen before the fields are set.
                        ViewModelFactory.INSTANCE = viewModelFactory;
                    }
                }
            }
            return viewModelFactory;
        }
    }

    public static final ViewModelFactory getInstance(Application application) {
        return Companion.getInstance(application);
    }

    private ViewModelFactory(Application application, com.pritetro.wahiidriver.data.source.AuthRepository authRepository, com.pritetro.wahiidriver.data.source.DriverRepository userProfileRepository, com.pritetro.wahiidriver.data.source.OrdersRepository ordersRepository, com.pritetro.wahiidriver.data.source.UserRepository usersRepository) {
        this.application = application;
        this.authRepository = authRepository;
        this.userProfileRepository = userProfileRepository;
        this.ordersRepository = ordersRepository;
        this.usersRepository = usersRepository;
    }

    public ViewModelFactory(Application application, com.pritetro.wahiidriver.data.source.AuthRepository authRepository, com.pritetro.wahiidriver.data.source.DriverRepository userProfileRepository, com.pritetro.wahiidriver.data.source.OrdersRepository ordersRepository, com.pritetro.wahiidriver.data.source.UserRepository usersRepository, DefaultConstructorMarker marker) {
        this(application, authRepository, userProfileRepository, ordersRepository, usersRepository);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // Declared as AndroidViewModel, so all three view model classes must extend it for the
        // branches below to compile.
        androidx.lifecycle.AndroidViewModel viewModel;
        // isAssignableFrom is true when cls is LoginViewModel or any superclass or interface of
        // it. For example, a request for ViewModel.class matches here and returns a
        // LoginViewModel, so the order of these branches decides which class such broad requests
        // get.
        if (cls.isAssignableFrom(LoginViewModel.class)) {
            viewModel = new LoginViewModel(this.application, this.authRepository);
        } else if (cls.isAssignableFrom(OrdersViewModel.class)) {
            // Only this screen receives usersRepository, and only LoginViewModel receives
            // authRepository.
            viewModel = new OrdersViewModel(this.application, this.userProfileRepository, this.ordersRepository, this.usersRepository);
        } else if (cls.isAssignableFrom(OrderViewModel.class)) {
            viewModel = new OrderViewModel(this.application, this.ordersRepository, this.userProfileRepository);
        } else {
            // Reached for any class that none of the three view model classes can be assigned to.
            throw new IllegalArgumentException("Unknown ViewModel class: " + cls.getName());
        }
        // Unchecked cast: generic erasure means no type check happens here, and the branch taken
        // above decides what the caller actually gets.
        return (T) viewModel;
    }
}
