package app.api

import app.mvvm.ApiHolder

// The API holders the view models create (createApiHolder): each hands out the one ApiService.
class AuthApiHolder : ApiHolder()
class AccountApiHolder : ApiHolder()
class MineApiHolder : ApiHolder()
class GroupApiHolder : ApiHolder()
class MainApiHolder : ApiHolder()
class TaskApiHolder : ApiHolder()
class GroupInfoApiHolder : ApiHolder()
class UserInfoApiHolder : ApiHolder()
class HistoryApiHolder : ApiHolder()
class SupervisionResultsApiHolder : ApiHolder()
class ProcessingTaskApiHolder : ApiHolder()
class ImageTaskApiHolder : ApiHolder()
class ImageUploadApiHolder : ApiHolder()
