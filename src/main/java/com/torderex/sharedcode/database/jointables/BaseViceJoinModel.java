/*
 * Shared base for join rows. It holds an autoincrement id and a last_updated timestamp, which save
 * and update set to the current wall-clock milliseconds before delegating to DBFlow's BaseModel.
 * getModelByClass and fillData are no-op defaults that subclasses override.
 */
package com.torderex.sharedcode.database.jointables;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.ModelTypeProvider;

import java.util.Calendar;

import timber.log.Timber;

public class BaseViceJoinModel extends BaseModel implements ModelTypeProvider{

    public BaseViceJoinModel(){}

    /**
     * Package-private, so the table adapters and parcel helpers in this package can read and
     * assign it directly.
     */
    long id;
    public long last_updated;

    public  BaseViceModel getModelByClass(Class cls){
        Timber.d("getModelByClass superClass");
        return null;
    }

    public void fillData(BaseViceModel parent, BaseViceModel child, Class parentClass, Class childClass){
    }

    @Override
    public boolean update() {
        last_updated = Calendar.getInstance().getTimeInMillis();
        return super.update();
    }

    @Override
    public boolean save() {
        last_updated = Calendar.getInstance().getTimeInMillis();
        return super.save();
    }

    @Override
    public int getModelType() {
        return 0;
    }

    @Override
    public Class getModelClass() {
        return BaseViceJoinModel.class;
    }

}
