/*
 * Forwards JobScheduler-style requests (scheduling, enqueuing work, cancelling, and listing
 * pending jobs) across a binder boundary using the framework JobInfo and JobWorkItem parcelables.
 * A service subclasses Stub and implements the six methods. onTransact checks the interface token,
 * unparcels the arguments in the exact order each Proxy method wrote them, calls the
 * implementation, and writes a no-exception marker followed by any result. Clients obtain a Proxy
 * through asInterface, which sends one transaction per call and reads back the reply. This Proxy
 * has no fallback implementation and does not check the boolean that transact returns.
 */
package app.garrovia.ipc;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface JobSchedulerRemote extends IInterface {

    /**
     * The service's list is written with writeTypedList and unparcelled by the Proxy with
     * createTypedArrayList.
     */
    List<JobInfo> getAllPendingJobs() throws RemoteException;

    JobInfo getPendingJob(int jobId) throws RemoteException;

    /**
     * The int result produced by the service implementation is passed back to the caller
     * unchanged.
     */
    int schedule(JobInfo job) throws RemoteException;

    int enqueue(JobInfo job, JobWorkItem work) throws RemoteException;

    void cancel(int jobId) throws RemoteException;

    void cancelAll() throws RemoteException;

    abstract class Stub extends Binder implements JobSchedulerRemote {
        public static final String DESCRIPTOR = "com.torvenix.shahe.vook.IJobScheduler";

        /**
         * Codes run upward from FIRST_CALL_TRANSACTION in the order declared here, not in the
         * interface's method order; Proxy and onTransact both use these constants.
         */
        public static final int TRANSACTION_schedule = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_cancelAll = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_getAllPendingJobs = IBinder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_enqueue = IBinder.FIRST_CALL_TRANSACTION + 4;
        public static final int TRANSACTION_getPendingJob = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * A local object implementing this interface is returned as is. Otherwise a new Proxy is
         * created; because instanceof is false for null, a missing local interface needs no
         * separate check.
         */
        public static JobSchedulerRemote asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof JobSchedulerRemote)
                return (JobSchedulerRemote) iInterface;
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION skips the switch and is answered at the end by writing the
            // descriptor.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                JobWorkItem jobWorkItem;
                List list;
                JobInfo jobInfo;
                switch (code) {
                    // Although default appears first, switch matching is by value, so it only
                    // catches codes with no case and hands them to Binder's own handling.
                    default:
                        return super.onTransact(code, data, reply, flags);
                    case TRANSACTION_getPendingJob:
                        data.enforceInterface(DESCRIPTOR);
                        jobInfo = getPendingJob(data.readInt());
                        reply.writeNoException();
                        if (jobInfo != null) {
                            reply.writeInt(1);
                            jobInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_enqueue:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            jobInfo = JobInfo.CREATOR.createFromParcel(data);
                        } else {
                            jobInfo = null;
                        }
                        // The work item is unparcelled only on Android O or later, where
                        // JobWorkItem exists; otherwise the implementation receives null.
                        if (data.readInt() != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            jobWorkItem = JobWorkItem.CREATOR.createFromParcel(data);
                        } else {
                            jobWorkItem = null;
                        }
                        // The code parameter is reused to hold the int result from enqueue.
                        code = enqueue(jobInfo, jobWorkItem);
                        reply.writeNoException();
                        reply.writeInt(code);
                        return true;
                    case TRANSACTION_getAllPendingJobs:
                        data.enforceInterface(DESCRIPTOR);
                        list = getAllPendingJobs();
                        reply.writeNoException();
                        // writeTypedList accepts a null list, which createTypedArrayList on the
                        // Proxy side reads back as null.
                        reply.writeTypedList(list);
                        return true;
                    case TRANSACTION_cancelAll:
                        data.enforceInterface(DESCRIPTOR);
                        cancelAll();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_cancel:
                        data.enforceInterface(DESCRIPTOR);
                        cancel(data.readInt());
                        reply.writeNoException();
                        return true;
                    // The schedule case breaks out of the switch and is handled by the code that
                    // follows it.
                    case TRANSACTION_schedule:
                        break;
                }
                data.enforceInterface(DESCRIPTOR);
                // Presence flag: 1 means a JobInfo body follows, 0 means the caller passed null.
                if (data.readInt() != 0) {
                    jobInfo = JobInfo.CREATOR.createFromParcel(data);
                } else {
                    jobInfo = null;
                }
                code = schedule(jobInfo);
                reply.writeNoException();
                reply.writeInt(code);
                return true;
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        public static class Proxy implements JobSchedulerRemote {
            public IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getSchedulerBinderInterface() {
                return DESCRIPTOR;
            }

            @Override
            public JobInfo getPendingJob(int jobId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    JobInfo jobInfo;
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(jobId);
                    // The boolean from transact is not looked at, so readException always runs on
                    // the reply.
                    this.mRemote.transact(TRANSACTION_getPendingJob, data, reply, 0);
                    reply.readException();
                    // A 0 flag means the service returned null for this id; otherwise a JobInfo
                    // body follows.
                    if (reply.readInt() != 0) {
                        jobInfo = JobInfo.CREATOR.createFromParcel(reply);
                    } else {
                        jobInfo = null;
                    }
                    return jobInfo;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancel(int jobId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The job id is the only payload; onTransact reads it back with readInt.
                    data.writeInt(jobId);
                    this.mRemote.transact(TRANSACTION_cancel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int schedule(JobInfo job) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (job != null) {
                        data.writeInt(1);
                        job.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_schedule, data, reply, 0);
                    reply.readException();
                    // The int result follows the no-exception marker in the reply.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int enqueue(JobInfo job, JobWorkItem work) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Both arguments use the same flag-then-body layout, job first and work
                    // second, matching the two reads in onTransact.
                    if (job != null) {
                        data.writeInt(1);
                        job.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (work != null) {
                        data.writeInt(1);
                        // Flag 0 marks the objects as call arguments rather than return values.
                        work.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_enqueue, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<JobInfo> getAllPendingJobs() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getAllPendingJobs, data, reply, 0);
                    reply.readException();
                    // Builds a new ArrayList from the typed list that writeTypedList produced, or
                    // null if a null list was written.
                    return reply.createTypedArrayList(JobInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancelAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments and no result: only the token goes out, and only the exception
                    // marker comes back.
                    this.mRemote.transact(TRANSACTION_cancelAll, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
